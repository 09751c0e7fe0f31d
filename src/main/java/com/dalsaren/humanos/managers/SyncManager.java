/*
 * Runs the incremental data sync. It asks the server for changes after the locally stored version,
 * writes the returned rows into the local greenDAO database by finding entity and DAO classes by
 * table name through reflection, updates the stored version and sync time, and reports each
 * outcome on EventBus. A static flag stops a second request from starting while one is in flight,
 * and every callback path clears it. A change in device time zone resets the stored version to 0,
 * which forces a full fetch. Profile image upload also lives here and posts a sticky event on
 * success.
 */
package com.dalsaren.humanos.managers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.EventBusMessage;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.DaoMaster;
import com.dalsaren.humanos.databases.DaoSession;
import com.dalsaren.humanos.models.chagedtracking.ChangedTableDao;
import com.dalsaren.humanos.models.chagedtracking.ChangedTypeItemDao;
import com.dalsaren.humanos.models.chagedtracking.ResultChangedDataDao;
import com.dalsaren.humanos.models.result.ResultDataDao;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncManager {
	private static SyncManager instance;
	/**
	 * Set just before a request is enqueued and cleared on every outcome of its callback.
	 */
	private static boolean mSyncRunning = false;

	public static SyncManager getInstance() {
		if (instance == null) {
			instance = new SyncManager();
		}
		return instance;
	}

	private SyncManager() {}


	public void checkTimeZoneChange() {
		// re-sync whole data if time zone has changed
		if (Utils.getTimeZoneOffsetInMinute() != PreferenceManager.getInstance().getPreviousDeviceTimeZone()) {
			PreferenceManager.getInstance().setLocalDBChangedVersion(0);
			PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());
		}
	}

	public void getChangedDataFromServer() {
		getChangedDataFromServer(false);
	}

	public void getChangedDataFromServerImportantOnly() {
		getChangedDataFromServer(true);
	}

	private void getChangedDataFromServer(boolean isImportantOnly) {

		// Runs before the busy check, so a time zone change is recorded even when this call then
		// returns early.
		checkTimeZoneChange();

		if (mSyncRunning) {
			return;
		}

		mSyncRunning = true;
		// Snapshot of the version sent, used in the callback to detect a reset made while the
		// request was running.
		final long requestedVersion = PreferenceManager.getInstance().getLocalDBChangedVersion();

		// The second argument tells the server whether to send only important changes ("Y") or all
		// changes ("N").
		HttpManager.getInstance().getService().getChangedData(PreferenceManager.getInstance().getLocalDBChangedVersion(), isImportantOnly ? "Y" : "N").enqueue(new Callback<ResultChangedDataDao>() {
			@Override
			public void onResponse(Call<ResultChangedDataDao> call, Response<ResultChangedDataDao> response) {
				try {
					if (response.isSuccessful()) {
						ResultChangedDataDao resultDao = response.body();

						if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
							PreferenceManager.getInstance().setLastSyncTime(new Date());
							PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());

							// if server version is bigger than local version then write data to database and update local version,
							// else do nothing, but if it is sync important only then write data to database only
							// a local version reset while this request was running is kept, so the next request starts over
							if (PreferenceManager.getInstance().getLocalDBChangedVersion() == requestedVersion
									&& resultDao.getData().getServerVersion() > PreferenceManager.getInstance().getLocalDBChangedVersion()) {
								// Example: the request sent 10, the server answers 15, and local
								// is still 10, so the rows are written and 15 is stored. If local
								// was reset to 0 meanwhile, this branch is skipped and 0 is kept.
								getInstance().writeChangedData(resultDao.getData().getChangedData());
								PreferenceManager.getInstance().setLocalDBChangedVersion(resultDao.getData().getServerVersion());
								EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.DATA_UPDATED));
							} else if (isImportantOnly) {
								// Important-only rows are written but the version is left
								// unchanged, so the next full sync still requests from the older
								// version.
								getInstance().writeChangedData(resultDao.getData().getChangedData());
								EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.DATA_UPDATED));
							} else {
								EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.SYNC_FINISHED_NO_DATA_UPDATED));
							}
						} else if (resultDao.getResultDao().getErrorCode() == enumSyncErrorCode.ERROR_LOCAL_DATA_OUTDATED) {
							// drop all db tables then write all
							DaoSession daoSession = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession();
							DaoMaster daoMaster = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoMaster();

							// Drops and recreates every table (the true flags mean if-exists and
							// if-not-exists), so the local database holds only the server's full
							// set afterwards.
							daoMaster.dropAllTables(daoSession.getDatabase(), true);
							daoMaster.createAllTables(daoSession.getDatabase(), true);

							getInstance().writeChangedData(resultDao.getData().getChangedData());
							PreferenceManager.getInstance().setLocalDBChangedVersion(resultDao.getData().getServerVersion());
							PreferenceManager.getInstance().setLastSyncTime(new Date());
							PreferenceManager.getInstance().setPreviousDeviceTimeZone(Utils.getTimeZoneOffsetInMinute());

							EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.DATA_UPDATED));
						} else {
							// Any other error code posts the server's detail and leaves local data
							// and version untouched.
							EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.ERROR, resultDao.getResultDao().getErrorDetail()));
						}

						// Cleared only after the writes finish, so no new sync can start in the
						// middle of writing.
						mSyncRunning = false;
					} else {
						mSyncRunning = false;
						EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.HTTP_ERROR, String.valueOf(response.code())));
					}
				} catch (Exception e) {
					// Any exception here, including a null body or a reflection failure, leaves
					// the version unadvanced, so the same range is requested next time; tables
					// written before the failure keep their rows.
					mSyncRunning = false;
					EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.ERROR, e.getMessage()));
				}
			}

			@Override
			public void onFailure(Call<ResultChangedDataDao> call, Throwable t) {
				mSyncRunning = false;
				// A network or I/O failure shows a toast and posts the error text.
				Utils.showToast(Contextor.getInstance().getContext().getResources().getString(R.string.error_network));
				EventBus.getDefault().post(new EventBusMessage(EventBusMessage.enumTopic.ERROR, t.toString()));
			}
		});
	}

	public void writeChangedData(JsonArray tableRowJsonArray) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Gson gson = new Gson();

		// Each element names one table and its changed rows; tables whose entity or DAO class
		// cannot be found are skipped without error.
		for (JsonElement tableRowJson : tableRowJsonArray) {
			ChangedTableDao changedTableDao = gson.fromJson(tableRowJson, ChangedTableDao.class);
			String tableName = changedTableDao.getTableName();

			// get entity class and DAO class by table name
			Class<?> entityClass = getDbClassFromTableName(tableName, false);
			Class<?> daoClassClass = getDbClassFromTableName(tableName, true);

			if (entityClass != null && daoClassClass != null) {
				writeToDb(gson, changedTableDao.getChangedTypeItems(), entityClass, daoClassClass);
			}
		}
	}

	private Class<?> getDbClassFromTableName(String tableName, Boolean isDao) {
		try {
			// An unknown table name gives null here, which becomes "null" or "nullDao".
			// Class.forName then throws, and null is returned.
			String className = Constant.MapTableNameToClass.get(tableName);

			if (isDao) {
				className = className + "Dao";
			}

			// A table mapped to Foo resolves to DBPackageName + ".Foo" for the entity and
			// ".FooDao" for the DAO.
			return Class.forName(Constant.DBPackageName + "." + className);

		} catch (Exception e) {
			return null;
		}
	}

	// for insert or replace and delete data
	private <T> void writeToDb(Gson gson, List<ChangedTypeItemDao> changedTypeItems, Class<T> entity, Class<?> dao) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		DaoSession daoSession = ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession();

		String getDAOMethodName = "get" + dao.getSimpleName();

		// Calls the session getter named "get" plus the DAO's simple name, for example getFooDao,
		// to obtain the live DAO instance.
		Object daoObject = daoSession.getClass().getMethod(getDAOMethodName).invoke(daoSession);

		for (ChangedTypeItemDao changedTypeItemDao : changedTypeItems) {
			int changedItemCount = changedTypeItemDao.getChangedItems().size();
			// Lists longer than 300 items are written in several smaller calls; shorter lists go
			// in one call.
			if (changedItemCount > 300) {
				List<JsonObject> tmpChangedItems = new ArrayList<>();

				for (int i = 0; i < changedItemCount; i++) {
					tmpChangedItems.add(changedTypeItemDao.getChangedItems().get(i));

					if (i % 300 == 0 || i == changedItemCount - 1) {
						ChangedTypeItemDao tmpChangedTypeItemDao = new ChangedTypeItemDao();
						tmpChangedTypeItemDao.setChangedItems(tmpChangedItems);
						tmpChangedTypeItemDao.setChangedType(changedTypeItemDao.getChangedType());

						insertOrReplace(gson, entity, daoObject, tmpChangedTypeItemDao);
						// The list is reused for the next batch, since insertOrReplace has already
						// turned its items into a separate entity list.
						tmpChangedItems.clear();
					}
				}
			} else {
				insertOrReplace(gson, entity, daoObject, changedTypeItemDao);
			}
		}
	}

	// for insert or replace and delete data
	private <T> void insertOrReplace(Gson gson, Class<T> entity, Object daoObject, ChangedTypeItemDao changedTypeItemDao) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		List<T> tableItems = new ArrayList<>();

		// use GSON to map JSON data to entity
		for (JsonObject dataJson : changedTypeItemDao.getChangedItems()) {
			// Gson fills the entity's fields from the JSON keys with matching names.
			T tableItem = gson.fromJson(dataJson, entity);
			tableItems.add(tableItem);
		}

		// INSERT, UPDATE and FULL all upsert by key in one transaction. DELETE removes the
		// entities built from the JSON. Any other change type writes nothing.
		switch (changedTypeItemDao.getChangedType()) {
			case INSERT:
			case UPDATE:
			case FULL:
				// getMethod needs the exact parameter type, so the lookup uses Iterable.class, not
				// List.
				Method insertOrReplaceInTxMethod = daoObject.getClass().getMethod("insertOrReplaceInTx", Iterable.class);
				insertOrReplaceInTxMethod.invoke(daoObject, tableItems);
				break;
			case DELETE:
				Method deleteInTxMethod = daoObject.getClass().getMethod("deleteInTx", Iterable.class);
				// An empty delete list is skipped, so no delete call is made.
				if (tableItems.size() > 0) {
					deleteInTxMethod.invoke(daoObject, tableItems);
				}
		}
	}

	public void uploadFile(String fileUri, String fileName) {
		MultipartBody.Part body = Utils.getMultipartFileBody(fileUri);

		// When Utils cannot build a multipart part for the file, nothing is sent and no event is
		// posted.
		if (body != null) {
			// The file name travels as a separate multipart text part next to the file.
			RequestBody request = RequestBody.create(MediaType.parse("multipart/form-data"), fileName);

			HttpManager.getInstance().getService().uploadFile(body, request).enqueue(new Callback<ResultDataDao>() {
				@Override
				public void onResponse(Call<ResultDataDao> call, Response<ResultDataDao> response) {
					try {
						// A response that is not successful produces no toast and no event.
						if (response.isSuccessful()) {
							ResultDataDao resultDataDao = response.body();

							if (resultDataDao.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
								// Posted as sticky, so subscribers that register after the upload
								// still receive it.
								EventBus.getDefault().postSticky(new EventBusMessage(EventBusMessage.enumTopic.PROFILE_IMAGE_UPDATED, ""));
							} else {
								Utils.showToast(resultDataDao.getResultDao().getErrorDetail());
							}
						}
					} catch (Exception e) {
						Utils.showToast(e.getMessage());
					}
				}

				@Override
				public void onFailure(Call<ResultDataDao> call, Throwable t) {
					// A transport failure is shown to the user as the exception text.
					Utils.showToast(t.toString());
				}
			});
		}
	}

}
