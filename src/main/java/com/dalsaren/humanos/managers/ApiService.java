/*
 * Declares the HTTP endpoints of an HR back end as a Retrofit interface. It covers sign-in and
 * OTP, notifications, contacts, jobs, locations, expenses, attendance, overtime, leave, documents,
 * pay slips, shift changes, vaccine records, employee services and consent. Retrofit generates the
 * implementation, and each method returns an unsent Call that the caller runs once with execute or
 * enqueue. Each relative path is resolved against the client's base URL. Requests take three
 * shapes: form fields, most often a single "Json" field holding a serialized model; multipart
 * bodies that pair file parts with a "Json" part; and query or path parameters for reads. Replies
 * are converted into the Result types, except downloads, which come back as raw ResponseBody.
 */
package com.dalsaren.humanos.managers;

import com.dalsaren.humanos.models.FaceComparePostBodyForLoginModel;
import com.dalsaren.humanos.models.FaceComparePostBodyModel;
import com.dalsaren.humanos.models.chagedtracking.ResultChangedDataDao;
import com.dalsaren.humanos.models.result.MapReportDao;
import com.dalsaren.humanos.models.result.ResultApprovalTask;
import com.dalsaren.humanos.models.result.ResultApproverList;
import com.dalsaren.humanos.models.result.ResultChangeShiftAttendanceData;
import com.dalsaren.humanos.models.result.ResultChangeShiftListOnline;
import com.dalsaren.humanos.models.result.ResultClockTimeText;
import com.dalsaren.humanos.models.result.ResultCompanyMessageDao;
import com.dalsaren.humanos.models.result.ResultContactAllDao;
import com.dalsaren.humanos.models.result.ResultContactDetailList;
import com.dalsaren.humanos.models.result.ResultContactListOnline;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.ResultDepartmentsDataDao;
import com.dalsaren.humanos.models.result.ResultExpenseInitialData;
import com.dalsaren.humanos.models.result.ResultExpenseItemOnlineDao;
import com.dalsaren.humanos.models.result.ResultExpenseListOnlineDao;
import com.dalsaren.humanos.models.result.ResultJobDao;
import com.dalsaren.humanos.models.result.ResultJobPhotoDao;
import com.dalsaren.humanos.models.result.ResultJobSignDao;
import com.dalsaren.humanos.models.result.ResultJobsDetailDao;
import com.dalsaren.humanos.models.result.ResultLeaveDao;
import com.dalsaren.humanos.models.result.ResultLeaveOnlineDao;
import com.dalsaren.humanos.models.result.ResultLeavePeriod;
import com.dalsaren.humanos.models.result.ResultLeaveStatDao;
import com.dalsaren.humanos.models.result.ResultLeaveText;
import com.dalsaren.humanos.models.result.ResultLocationDao;
import com.dalsaren.humanos.models.result.ResultLoginDao;
import com.dalsaren.humanos.models.result.ResultMasDepartmentList;
import com.dalsaren.humanos.models.result.ResultMasSectionList;
import com.dalsaren.humanos.models.result.ResultMyLocationHistory;
import com.dalsaren.humanos.models.result.ResultNeedConfirmDialog;
import com.dalsaren.humanos.models.result.ResultNotificationDao;
import com.dalsaren.humanos.models.result.ResultNotificationOnline;
import com.dalsaren.humanos.models.result.ResultPaySlipList;
import com.dalsaren.humanos.models.result.ResultProjectDao;
import com.dalsaren.humanos.models.result.ResultReclockReasonDao;
import com.dalsaren.humanos.models.result.ResultRequestAttendanceDao;
import com.dalsaren.humanos.models.result.ResultRequestAttendanceListOnlineDao;
import com.dalsaren.humanos.models.result.ResultRequestAttendanceOnlineDao;
import com.dalsaren.humanos.models.result.ResultRequestLeaveRejectModel;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeDao;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeListOnlineDao;
import com.dalsaren.humanos.models.result.ResultRequestSubstituteListModel;
import com.dalsaren.humanos.models.result.ResultStoreCalOTHour;
import com.dalsaren.humanos.models.result.ResultTaskHaveOvertimeText;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceDao;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceList;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceOnline;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceSummaryDao;
import com.dalsaren.humanos.models.result.ResultTodayAttendanceReportDao;
import com.dalsaren.humanos.models.result.ResultTodayLeaveReportDao;
import com.dalsaren.humanos.models.result.ResultVaccineDao;
import com.dalsaren.humanos.models.result.ResultVaccineRecordListDao;
import com.dalsaren.humanos.models.result.ResultWaitForApproveCounter;
import com.dalsaren.humanos.models.result.VaccineTypesDao;
import com.dalsaren.humanos.models.result.result.RequestServiceDao;
import com.dalsaren.humanos.models.result.result.ResultAssignedJobDetails;
import com.dalsaren.humanos.models.result.result.ResultAuthorizeToSignDocsDao;
import com.dalsaren.humanos.models.result.result.ResultAutoLocationDistanceDao;
import com.dalsaren.humanos.models.result.result.ResultBulkOvertimeDao;
import com.dalsaren.humanos.models.result.result.ResultConsentDao;
import com.dalsaren.humanos.models.result.result.ResultCountryListDao;
import com.dalsaren.humanos.models.result.result.ResultDocumentTypeDao;
import com.dalsaren.humanos.models.result.result.ResultEmployeeDao;
import com.dalsaren.humanos.models.result.result.ResultHolidayListDao;
import com.dalsaren.humanos.models.result.result.ResultJob;
import com.dalsaren.humanos.models.result.result.ResultLeaveSubTypeDao;
import com.dalsaren.humanos.models.result.result.ResultLeaveTypeDao;
import com.dalsaren.humanos.models.result.result.ResultLocationDistanceListDao;
import com.dalsaren.humanos.models.result.result.ResultNotificationListDao;
import com.dalsaren.humanos.models.result.result.ResultOnlineJobWithTask;
import com.dalsaren.humanos.models.result.result.ResultOptionFilterDao;
import com.dalsaren.humanos.models.result.result.ResultOptionTypeOvertimeDao;
import com.dalsaren.humanos.models.result.result.ResultOtReasonDao;
import com.dalsaren.humanos.models.result.result.ResultQrcodeLocationDao;
import com.dalsaren.humanos.models.result.result.ResultRequestDocumentDao;
import com.dalsaren.humanos.models.result.result.ResultRequestDocumentListOnlineDao;
import com.dalsaren.humanos.models.result.result.ResultRequestLoginDao;
import com.dalsaren.humanos.models.result.result.ResultServiceOnlineDao;
import com.dalsaren.humanos.models.result.result.ResultServiceSubTypesDao;
import com.dalsaren.humanos.models.result.result.ResultServiceTypesDao;
import com.dalsaren.humanos.models.result.result.ResultSummariesOvertimeDao;
import com.dalsaren.humanos.models.result.result.ResultTask;
import com.dalsaren.humanos.models.result.result.ResultUsersLocationDao;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The interface holds no state. Each request is built only from the method's arguments and the
 * client's configuration, so nothing here enforces an order between endpoints such as the login
 * steps.
 */
public interface ApiService {
    /**
     * This is a POST that takes no parameters. Retrofit still sends a POST, with an empty body,
     * and the reply is parsed into the generic ResultDataDao.
     */
    @POST("Main/GetUsername")
    Call<ResultDataDao> getUsername();
    /**
     * The whole model is serialized as the request body by the converter registered on the
     * Retrofit instance, so the field names on the wire follow that converter's rules.
     * faceCompareForLogin below works the same way, using the login variant of the model and its
     * own path.
     */
    @POST("FaceCompare/PostBody")
    Call<ResultDataDao> faceCompare(@Body FaceComparePostBodyModel postBodyModel);
    @POST("FaceCompare/PostBodyForLogin")
    Call<ResultDataDao> faceCompareForLogin(@Body FaceComparePostBodyForLoginModel postBodyModel);
    /**
     * The number is form-encoded as a MobileNumber field. A null argument drops the field entirely
     * rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("Main/RequestOTP")
    Call<ResultDataDao> requestOTP(@Field("MobileNumber") String mobileNumber);
    /**
     * Sends three form fields. The int userID is written in decimal, so 1057 becomes UserID=1057,
     * and null strings are left out of the body.
     */
    @FormUrlEncoded
    @POST("Main/VerifyOTP")
    Call<ResultDataDao> verifyOTP(@Field("RefCode") String refCode,@Field("OTP") String otp,@Field("UserID") int userID);

    /**
     * Carries no Password field, unlike preLogin. The device fields FirebaseToken, DeviceName,
     * AppVersion and TimeZone match those of the other login calls.
     */
    @FormUrlEncoded
    @POST("Main/LogInWithSSO")
    Call<ResultLoginDao> loginWithSSO(@Field("UserName") String username, @Field("FirebaseToken") String firebaseToken
            , @Field("DeviceName") String deviceName,@Field("AppVersion") String appVersion,@Field("TimeZone") String timeZoneID);

    /**
     * PreLogin and LoginWithRecordDuplicate take identical field sets and differ only in path.
     * Both reply with ResultLoginDao, so switching between them changes nothing else in the
     * caller.
     */
    @FormUrlEncoded
    @POST("Main/PreLogin")
    Call<ResultLoginDao> preLogin(@Field("UserName") String username, @Field("Password") String password, @Field("FirebaseToken") String firebaseToken
            , @Field("DeviceName") String deviceName,@Field("AppVersion") String appVersion,@Field("TimeZone") String timeZoneID);

    /**
     * Same six form fields as preLogin, posted to a different route.
     */
    @FormUrlEncoded
    @POST("Main/LoginWithRecordDuplicate")
    Call<ResultLoginDao> loginWithRecordDuplicate(@Field("UserName") String username, @Field("Password") String password, @Field("FirebaseToken") String firebaseToken
            , @Field("DeviceName") String deviceName,@Field("AppVersion") String appVersion,@Field("TimeZone") String timeZoneID);

    /**
     * Identifies the pending request by an int reqID instead of credentials. cancelRequestLogin
     * and getRequestLoginStatus take the same reqID, but as a query parameter rather than a form
     * field.
     */
    @FormUrlEncoded
    @POST("Main/LoginWithRequestDuplicateDevice")
    Call<ResultLoginDao> loginWithRequestDuplicateDevice(@Field("reqID") int reqID, @Field("DeviceName") String deviceName
            ,@Field("AppVersion") String appVersion,@Field("TimeZone") String timeZoneID);
    /**
     * This is the only login call whose UserID is a long. A value of 9000000000 is sent as
     * UserID=9000000000, which the int parameter of verifyOTP could not hold.
     */
    @FormUrlEncoded
    @POST("Main/PreOTPLogin")
    Call<ResultLoginDao> preOTPLogin(@Field("UserID") long userID, @Field("UserName") String username, @Field("Password") String password, @Field("FirebaseToken") String firebaseToken
            , @Field("DeviceName") String deviceName,@Field("AppVersion") String appVersion,@Field("TimeZone") String timeZoneID);

    @FormUrlEncoded
    @PUT("Main/UpdateNewApprover")
    Call<ResultDataDao> updateNewApprover(@Field("AppTaskID")int appTaskID, @Field("ChangeToUserID")int changeToUserID);
    /**
     * The Java parameter name differs from the wire name; the server receives the value as
     * AppVersion.
     */
    @FormUrlEncoded
    @POST("Main/SubmitOpenApp")
    Call<ResultDataDao> submitOpenAppVersion(@Field("AppVersion") String openAppVersion);
    /**
     * mobileLogType is sent as decimal text, next to the version and device name.
     */
    @FormUrlEncoded
    @POST("Main/SubmitMobileLog")
    Call<ResultDataDao> submitMobileLog(@Field("MobileLogType") int mobileLogType,@Field("AppVersion") String appVersion,@Field("DeviceName") String deviceName);
    /**
     * Unlike submitChangePassword, which sends only NewPlainTextPassword, this call also carries
     * UserName and Password in the same form body.
     */
    @FormUrlEncoded
    @POST("Main/forceChangePassword")
    Call<ResultDataDao> forceChangePassword(@Field("UserName") String username, @Field("Password") String password,@Field("NewPlainTextPassword") String newPassword);

    /**
     * A bodyless POST, like getUsername; Retrofit supplies an empty body.
     */
    @POST("Main/Logout")
    Call<ResultDataDao> logout();

    /**
     * clientVersion is a long written in decimal. IsOnlyImportant is a String and is sent exactly
     * as given, so "true" goes out as IsOnlyImportant=true.
     */
    @FormUrlEncoded
    @POST("Main/GetChanged")
    Call<ResultChangedDataDao> getChangedData(@Field("ClientVersion") long clientVersion, @Field("IsOnlyImportant") String isOnlyImportant);

    @Multipart
    @POST("File")
    Call<ResultDataDao> uploadFile(@Part MultipartBody.Part file, @Part("Path") RequestBody path);

    // Contact
    @GET("ContactDetail/{id}")
    Call<ResultContactDetailList> getContactDetails(@Path("id") long id);
    /**
     * Both contact lists reply with ResultContactListOnline from different routes, so one parser
     * serves both.
     */
    @GET("Contact/GetMyWorkHierarchyList")
    Call<ResultContactListOnline> getMyWorkHierarchyList();
    @GET("Contact/GetMyContactList")
    Call<ResultContactListOnline> getMyContactList();
    /**
     * Sits under Main rather than Contact and is a bodyless POST, even though it only reads data.
     */
    @POST("Main/GetDepartments")
    Call<ResultDepartmentsDataDao> getDepartments();
    /**
     * Three JSON strings share one form body: the contact, its detail rows, and the ids of removed
     * details. All three arrive in a single request rather than in separate ones.
     */
    @FormUrlEncoded
    @POST("Contact/UpdateAll")
    Call<ResultContactAllDao> updateContactAll(@Field("JsonContact") String jsonContact,@Field("JsonContactDetails") String jsonContactDetails,@Field("JsonDeletedContactDetailIds") String jsonDeletedContactDetailIds);
    // Notification

    @GET("CompanyMessage/{companyMessageID}")
    Call<ResultCompanyMessageDao> getCompanyMessage(@Path("companyMessageID") String companyMessageID);

    /**
     * Returns only a count, wrapped in the generic ResultDataDao rather than a notification type.
     */
    @GET("Notification/GetNotificationCount")
    Call<ResultDataDao> getNotificationCount();

    /**
     * Shares its result type, ResultNotificationListDao, with getNotificationDeletedList below.
     */
    @GET("Notification/GetUnreadCompanyMessage")
    Call<ResultNotificationListDao> getUnreadCompanyMessage();
    @GET("Notification/GetDeletedList")
    Call<ResultNotificationListDao> getNotificationDeletedList();

    /**
     * NotificationTypeList is one String, so several types must already be joined into a single
     * text value. NotificationStatus is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("Notification/GetNotificationList")
    Call<ResultNotificationOnline> getNotificationList(@Field("NotificationStatus") int notificationStatus,@Field("NotificationTypeList") String notificationTypeList);
    /**
     * DeleteAll and DeletePreviousMonths are bodyless PUTs that differ only in path and reply with
     * the same ResultNotificationDao. Retrofit sends an empty body for each.
     */
    @PUT("Notification/DeleteAll")
    Call<ResultNotificationDao> deleteAllNotification();
    @PUT("Notification/DeletePreviousMonths")
    Call<ResultNotificationDao> deletePreviousNotification();
    /**
     * The URL carries no id. Everything describing the notification travels inside the Json form
     * field.
     */
    @FormUrlEncoded
    @PUT("Notification")
    Call<ResultNotificationDao> updateNotification(@Field("Json") String jsonData);
    /**
     * Sits under a Leave path but replies with ResultApproverList, the same type as
     * getChangeApproverContactList.
     */
    @GET("Leave/GetWorkReplace")
    Call<ResultApproverList> getWorkReplace();
    /**
     * A PUT whose only input is a query parameter: reqID=42 is appended to the URL, and the body
     * is empty.
     */
    @PUT("Public/CancelRequestLogin")
    Call<ResultDataDao> cancelRequestLogin(@Query("reqID") int reqID);
    /**
     * Read-only counterpart of cancelRequestLogin, taking the same reqID query.
     */
    @GET("Public/GetRequestLoginStatus")
    Call<ResultDataDao> getRequestLoginStatus(@Query("reqID") int reqID);
    /**
     * Each entry of dataMap becomes one part named by its key, ordered by HashMap iteration.
     * Retrofit rejects a null key or value, and an empty map leaves OkHttp with no parts, which it
     * refuses to build.
     */
    @Multipart
    @POST("Public/RequestLoginDuplicateDevice")
    Call<ResultRequestLoginDao> createLoginDuplicateDevice(@PartMap HashMap<String, RequestBody> dataMap);

    /**
     * Parameterless reads of the master section and department lists, each with its own result
     * type.
     */
    @GET("Contact/GetMasSection")
    Call<ResultMasSectionList> getMasSection();

    @GET("Contact/GetMasDepartment")
    Call<ResultMasDepartmentList> getMasDepartment();

    /**
     * Both ids are int queries, so both are always present. Section 3 and department 12 give
     * Contact/GetChangeApproverContactList?SectionID=3&DepartmentID=12.
     */
    @GET("Contact/GetChangeApproverContactList")
    Call<ResultApproverList> getChangeApproverContactList(@Query("SectionID") int sectionID,@Query("DepartmentID") int departmentID);
    // Biography Profile

    @GET("Main/GetSecurePin")
    Call<ResultDataDao> getSecurePin();

    /**
     * IsEnable is text rather than a boolean, so the exact string passed is what the server
     * receives. On a PUT the form fields travel in the body.
     */
    @FormUrlEncoded
    @PUT("Main/SubmitSecurePin")
    Call<ResultDataDao> submitSecurePin(@Field("SecurePin") String securePin,@Field("IsEnable") String isEnable);

    /**
     * Sends only a Password field, with no username.
     */
    @FormUrlEncoded
    @POST("Main/TryVerify")
    Call<ResultDataDao> tryVerify(@Field("Password") String password);
    /**
     * The secure pin uses routes under Main, while the pin code uses routes under Biography. They
     * are separate endpoints with separate field names.
     */
    @FormUrlEncoded
    @PUT("Biography/SubmitPinCode")
    Call<ResultDataDao> submitPinCode(@Field("PinCode") String pinCode, @Field("IsPinCodeEnabled") String isPinCodeEnabled);
    @FormUrlEncoded
    @PUT("Biography/VerifyPinCode")
    Call<ResultDataDao> verifyPinCode(@Field("PinCode")String pinCode);

    /**
     * Sends only the new password, as NewPlainTextPassword, with no current password in the
     * request.
     */
    @FormUrlEncoded
    @POST("Main/ChangePassword")
    Call<ResultDataDao> submitChangePassword(@Field("NewPlainTextPassword") String newPassword);

    /**
     * A PUT that carries NewUsername as its only form field.
     */
    @FormUrlEncoded
    @PUT("Main/UpdateUsername")
    Call<ResultDataDao> submitChangeUsername(@Field("NewUsername") String newUsername);

    // Project
    @FormUrlEncoded
    @PUT("Project")
    Call<ResultProjectDao> updateProject(@Field("Json") String jsonData);
    /**
     * createProject and updateProject send the same Json field to the same path. Only the HTTP
     * method, POST or PUT, distinguishes creation from update.
     */
    @FormUrlEncoded
    @POST("Project")
    Call<ResultProjectDao> createProject(@Field("Json") String jsonData);

    // Job
    @GET("Job/GetAllJobWithTask")
    Call<ResultOnlineJobWithTask> getAllJobWithTask(@Query("date") String date);

    /**
     * The date travels as query text, which Retrofit percent-encodes, and taskID as a long written
     * in decimal.
     */
    @GET("Job/GetInitialDataFromTask")
    Call<ResultAssignedJobDetails> getInitialDataFromTask(@Query("date") String date,@Query("taskID") long taskID);

    /**
     * Looks up the job by a jobGuid string rather than by a numeric id.
     */
    @GET("Job/GetInitialData")
    Call<ResultAssignedJobDetails> getInitialData(@Query("jobGuid") String jobGuid);

    /**
     * All three ids are int queries, so none of them can be omitted.
     */
    @GET("Job/GetJobDetail")
    Call<ResultJobsDetailDao> getJobsDetail(@Query("subID") int subID,@Query("jobID") int jobID,@Query("departmentID") int departmentID);

    /**
     * status is a long filter. getMyJobListByTask adds taskID between date and status but replies
     * with the same ResultJob.
     */
    @GET("Job/GetMyJobList")
    Call<ResultJob> getMyJobList(@Query("date") String date,@Query("status") long status);
    @GET("Job/GetMyJobListByTask")
    Call<ResultJob> getMyJobListByTask(@Query("date") String date,@Query("taskID") long taskID,@Query("status") long status);

    /**
     * Task counterpart of getMyJobList, with the same date and status queries.
     */
    @GET("Job/GetMyTaskList")
    Call<ResultTask> getMyTaskList(@Query("date") String date,@Query("status") long status);

    /**
     * PUT Job updates and POST Job creates; both send the whole job in one Json field.
     */
    @FormUrlEncoded
    @PUT("Job")
    Call<ResultJobDao> updateJob(@Field("Json") String jsonData);
    /**
     * checkTimeType fills the {checkTimeType} segment, so 1 yields Job/ClockCheck/1. The job data
     * goes in the Json form field.
     */
    @FormUrlEncoded
    @PUT("Job/ClockCheck/{checkTimeType}")
    Call<ResultJobDao> clockInAssignedJob(@Field("Json") String jsonData, @Path("checkTimeType") int checkTimeType);
    /**
     * Sends the same Json field as clockInAssignedJob, but no check type appears in the path.
     */
    @FormUrlEncoded
    @PUT("Job/ClockCheckSingleButton")
    Call<ResultJobDao> clockInAssignedJobSingleButton(@Field("Json") String jsonData);
    @FormUrlEncoded
    @POST("Job")
    Call<ResultJobDao> createJob(@Field("Json") String jsonData);

    /**
     * The parts are a prebuilt file part followed by a Json text part. Create and update for
     * photos and signatures share this layout and differ only by method and path.
     */
    @Multipart
    @POST("JobPhoto")
    Call<ResultJobPhotoDao> createJobPhoto(@Part MultipartBody.Part file, @Part("Json") RequestBody jsonData);

    @Multipart
    @POST("JobSign")
    Call<ResultJobSignDao> createJobSign(@Part MultipartBody.Part file, @Part("Json") RequestBody jsonData);

    /**
     * Same parts as createJobPhoto, sent with PUT instead of POST to the same path.
     */
    @Multipart
    @PUT("JobPhoto")
    Call<ResultJobPhotoDao> updateJobPhoto(@Part MultipartBody.Part file, @Part("Json") RequestBody jsonData);

    @Multipart
    @PUT("JobSign")
    Call<ResultJobSignDao> updateJobSign(@Part MultipartBody.Part file, @Part("Json") RequestBody jsonData);

    // Location
    @FormUrlEncoded
    @POST("Location")
    Call<ResultLocationDao> createLocation(@Field("Json") String jsonData);
    /**
     * Same Json field as createLocation, sent with PUT instead of POST.
     */
    @FormUrlEncoded
    @PUT("Location")
    Call<ResultLocationDao> updateLocation(@Field("Json") String jsonData);

    /**
     * Takes no parameters, while the to-side variant below needs a from-location.
     */
    @GET("Location/GetFromLocationDistanceData")
    Call<ResultLocationDistanceListDao> getFromLocationDistanceData();
    @GET("Location/GetUserLocations")
    Call<ResultUsersLocationDao> getUsersLocation();

    /**
     * A start point is given both as fromLocationID and fromLocationText. If the text is null,
     * Retrofit omits only that query and still sends the id.
     */
    @GET("Location/GetToLocationDistanceData")
    Call<ResultLocationDistanceListDao> getToLocationDistanceData(@Query("fromLocationID") long fromLocationID,@Query("fromLocationText") String fromLocationText);

    /**
     * Takes both end points, each as an id plus text, for example
     * fromLocationID=5&fromLocationText=A&toLocationID=9&toLocationText=B. A null text drops only
     * its own parameter.
     */
    @GET("Location/GetAutoDistanceData")
    Call<ResultAutoLocationDistanceDao> getAutoDistanceData(@Query("fromLocationID") long fromLocationID,@Query("fromLocationText") String fromLocationText,
                                                            @Query("toLocationID") long toLocationID,@Query("toLocationText") String toLocationText);
    /**
     * The date is a query here, whereas getLastLocationByDate puts it in the path.
     */
    @GET("Location/GetMyLocationHistory")
    Call<ResultMyLocationHistory> getMyLocationHistory(@Query("date") String date);

    /**
     * The date fills a path segment and is percent-encoded, so a "/" inside it becomes %2F. The
     * date therefore stays one segment instead of adding a path level.
     */
    @GET("Main/GetLatestLocation/{date}")
    Call<MapReportDao> getLastLocationByDate(@Path("date") String date);


    // QR Code Location
    @FormUrlEncoded
    @PUT("QRCodeLocation")
    Call<ResultQrcodeLocationDao> updateQRCodeLocation(@Field("Json") String jsonData);

    /**
     * POST and PUT on QRCodeLocation each take one Json field; POST creates and PUT updates.
     */
    @FormUrlEncoded
    @POST("QRCodeLocation")
    Call<ResultQrcodeLocationDao> qrCodeLocation(@Field("Json") String jsonData);
    /**
     * locationType is a long query filter.
     */
    @GET("QRCodeLocation/GetQRCodeLocation")
    Call<ResultQrcodeLocationDao> getQRCodeLocationList(@Query("locationType") long locationType);
    /**
     * DELETE, GET and CheckExistQRCode all address a location by a long id. The first two put the
     * id in the path; the check sends it as the locationId query.
     */
    @DELETE("QRCodeLocation/{id}")
    Call<ResultQrcodeLocationDao> deleteQRCodeLocation(@Path("id") long id);
    @GET("QRCodeLocation/{id}")
    Call<ResultQrcodeLocationDao> getQRCodeLocation(@Path("id") long id);
    @GET("QRCodeLocation/CheckExistQRCode")
    Call<ResultQrcodeLocationDao> checkExistQRCodeLocation(@Query("locationId") long locationId);
    // Expense

    @GET("Expense/{id}")
    Call<ResultExpenseListOnlineDao> getExpense(@Path("id") long id);

    /**
     * Three overloads share this name, and Java picks one by argument count. Two arguments fill
     * path segments, three add responsibleFilter on V2, and four add taskStatus on V3. A null path
     * value makes Retrofit throw IllegalArgumentException.
     */
    @GET("Expense/GetExpense4ApproveList/{date}/{getAll}")
    Call<ResultExpenseListOnlineDao> getExpense4ApproveExpenseList(@Path("date") String date, @Path("getAll") String isGetAll);

    /**
     * date and getAll move from path segments to queries, and responsibleFilter is added.
     */
    @GET("Expense/GetExpense4ApproveListV2")
    Call<ResultExpenseListOnlineDao> getExpense4ApproveExpenseList(@Query("date") String date, @Query("getAll") String isGetAll,@Query("responsibleFilter") int responsibleFilter);

    /**
     * V3 adds taskStatus. Both int filters are primitives, so they are always sent.
     */
    @GET("Expense/GetExpense4ApproveListV3")
    Call<ResultExpenseListOnlineDao> getExpense4ApproveExpenseList(@Query("date") String date, @Query("getAll") String isGetAll,@Query("responsibleFilter") int responsibleFilter,@Query("taskStatus") int taskStatus);

    /**
     * getAll is a String filling the second path segment, so the text passed decides the URL.
     */
    @GET("Expense/GetExpense4UserExpenseList/{date}/{getAll}")
    Call<ResultExpenseListOnlineDao> getExpense4UserExpenseList(@Path("date") String date,@Path("getAll") String isGetAll);

    /**
     * Takes the expense id as a query parameter, unlike getExpense, which puts it in the path.
     */
    @GET("Expense/GetInitialData")
    Call<ResultExpenseInitialData> getExpenseInitialData(@Query("id") long id);

    /**
     * Parts are added in parameter order: Json first, then each map entry, named by its key, in
     * map iteration order. A map key of "Json" would add a second part with that name. The
     * Json RequestBody carries its own media type.
     */
    @Multipart
    @POST("Expense")
    Call<ResultExpenseItemOnlineDao> createExpense(@Part("Json") RequestBody jsonData, @PartMap Map<String, RequestBody> dataMap);
    /**
     * Same part layout as createExpense; PUT on the same path marks the request as an update.
     */
    @Multipart
    @PUT("Expense")
    Call<ResultExpenseItemOnlineDao> updateExpense(@Part("Json") RequestBody jsonData, @PartMap Map<String, RequestBody> dataMap);
    /**
     * Approve, Reject and ForceApprove each send a single Json form field and reply with the same
     * ResultExpenseItemOnlineDao. Only the path differs between them.
     */
    @FormUrlEncoded
    @PUT("Expense/Approve")
    Call<ResultExpenseItemOnlineDao> approveExpense(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("Expense/Reject")
    Call<ResultExpenseItemOnlineDao> rejectExpense(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("Expense/ForceApprove")
    Call<ResultExpenseItemOnlineDao> forceApproveExpense(@Field("Json") String jsonData);

    /**
     * The id goes in the path, and the DELETE carries no body.
     */
    @DELETE("Expense/{id}")
    Call<ResultExpenseItemOnlineDao> deleteExpense(@Path("id") long id);


    // Time Attendance
    @GET("TimeAttendance/GetTodayAttendance")
    Call<ResultTimeAttendanceOnline> getTodayAttendance();

    /**
     * StampAttendance and StampTimeBreak share the single Json field and the
     * ResultTimeAttendanceList reply.
     */
    @FormUrlEncoded
    @PUT("TimeAttendance/StampAttendance")
    Call<ResultTimeAttendanceList> stampAttendance(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("TimeAttendance/StampTimeBreak")
    Call<ResultTimeAttendanceList> stampTimeBreak(@Field("Json") String jsonData);

    /**
     * Reads one record by a long id placed in the path.
     */
    @GET("TimeAttendance/{id}")
    Call<ResultTimeAttendanceDao> getTimeAttendance(@Path("id") long id);
    /**
     * Takes a single day as date, while getAttendanceList below takes a month as onMonth.
     */
    @GET("TimeAttendance/GetAttendanceOnDateChanged")
    Call<ResultTimeAttendanceOnline> getAttendanceOnDateChanged(@Query("date") String date);
    @GET("TimeAttendance/GetAttendanceList")
    Call<ResultTimeAttendanceOnline> getAttendanceList(@Query("onMonth") String onMonth);
    /**
     * The path is sent exactly as written, GetAttendanceSummanry, so changing its spelling changes
     * the route that is requested.
     */
    @GET("TimeAttendance/GetAttendanceSummanry")
    Call<ResultTimeAttendanceSummaryDao> getAttendanceSummary(@Query("date") String date);

    /**
     * Combines a Json filter with separate date, attendanceStatus and overDistanceOnly fields.
     * overDistanceOnly is text, and the int attendanceStatus is always sent.
     */
    @FormUrlEncoded
    @POST("TimeAttendance/GetAttendanceForMobileFilterOptionDataTodayReportV2")
    Call<ResultTodayAttendanceReportDao> GetAttendanceForMobileFilterOptionDataTodayReportV2(@Field("Json") String jsonData, @Field("date") String date,
                                                                                              @Field("attendanceStatus") int attendanceStatus, @Field("overDistanceOnly") String overDistanceOnly);

    /**
     * Bodyless POST that returns the master reclock reasons.
     */
    @POST("Main/GetMasReclockReasons")
    Call<ResultReclockReasonDao> getMasReclockReasons();

    /**
     * There are two ways to PUT TimeAttendance. This one is form-encoded with only a Json field;
     * the multipart one below adds a file and a JsonPhoto part, and so sends a different
     * Content-Type.
     */
    @FormUrlEncoded
    @PUT("TimeAttendance")
    Call<ResultTimeAttendanceDao> submitTimeAttendance(@Field("Json") String json);

    /**
     * The three parts go in parameter order: the prebuilt file part, then Json, then JsonPhoto
     * holding imgName.
     */
    @Multipart
    @PUT("TimeAttendance")
    Call<ResultTimeAttendanceDao> submitTimeAttendanceMultipart(@Part MultipartBody.Part file, @Part("Json") RequestBody json, @Part("JsonPhoto") RequestBody imgName);

    // Request Overtime
    @GET("RequestOvertime/GetByParams/2/{param2}/{param3}")
    Call<ResultRequestOvertimeListOnlineDao> getMyRequestOvertimeList(@Path("param2") String date, @Path("param3") int status);

    /**
     * Builds the same request as getMyRequestOvertimeList: the first segment is fixed at 2,
     * followed by the date and status. With status 1 the URL is
     * RequestOvertime/GetByParams/2/<date>/1.
     */
    @GET("RequestOvertime/GetByParams/2/{param2}/{param3}")
    Call<ResultRequestOvertimeListOnlineDao> getMyRequestOvertimeList4SYNTEC(@Path("param2") String date, @Path("param3") int status);


    /**
     * getAll is an int here, unlike the String getAll of the path-based lists.
     */
    @GET("RequestOvertime/GetMyOvertimeOnDateChanged")
    Call<ResultRequestOvertimeListOnlineDao> getMyOvertimeOnDate(@Query("date") String date, @Query("getAll") int getAll);

    /**
     * Filters by a month given as onMonth and by an int otStatus.
     */
    @GET("RequestOvertime/GetMyOvertimeOnMonth")
    Call<ResultRequestOvertimeListOnlineDao> getMyOvertimeOnMonth(@Query("onMonth") String onMonth, @Query("otStatus") int otstatus);

    @GET("RequestOvertime/{id}")
    Call<ResultRequestOvertimeDao> getRequestOvertime(@Path("id") long id);

    /**
     * OtUserID is sent as its own int form field next to Json.
     */
    @FormUrlEncoded
    @POST("RequestOvertime")
    Call<ResultRequestOvertimeDao> createRequestOvertime(@Field("OtUserID") int otUserID , @Field("Json") String jsonData);

    /**
     * Takes the same two fields as createRequestOvertime but posts them to the BulkCreate route.
     */
    @FormUrlEncoded
    @POST("RequestOvertime/BulkCreate")
    Call<ResultRequestOvertimeDao> createRequestOvertimeBulk(@Field("OtUserID") int otUserID , @Field("Json") String jsonData);

    /**
     * A PUT with the same two fields as the create call.
     */
    @FormUrlEncoded
    @PUT("RequestOvertime")
    Call<ResultRequestOvertimeDao> updateRequestOvertime(@Field("OtUserID") int otUserID ,@Field("Json") String jsonData);

    @DELETE("RequestOvertime/{id}")
    Call<ResultRequestOvertimeDao> deleteRequestOvertime(@Path("id") long id);

    /**
     * Three overloads share this name. Four arguments use GetByParamsV2 queries, and five add
     * taskStatus on V3. Two arguments use the path form with a fixed first segment of 1.
     */
    @GET("RequestOvertime/GetByParamsV2")
    Call<ResultRequestOvertimeListOnlineDao> getRequestOvertimeForApproval(@Query("param1") int param1, @Query("param2") String date,
                                                                           @Query("param3") int status,@Query("responsibleFilter") int responsibleFilter);

    @GET("RequestOvertime/GetByParamsV3")
    Call<ResultRequestOvertimeListOnlineDao> getRequestOvertimeForApproval(@Query("param1") int param1, @Query("param2") String date,
                                                                           @Query("param3") int status,@Query("responsibleFilter") int responsibleFilter,@Query("taskStatus") int taskStatus);

    /**
     * Path form: the date and status fill the segments after the fixed 1, so status 0 gives
     * RequestOvertime/GetByParams/1/<date>/0.
     */
    @GET("RequestOvertime/GetByParams/1/{param2}/{param3}")
    Call<ResultRequestOvertimeListOnlineDao> getRequestOvertimeForApproval(@Path("param2") String date,@Path("param3") int status);

    /**
     * Approve and Reject reply with ResultRequestOvertimeDao. ApproveAll, RejectAll and
     * ForceApprove reply with the generic ResultDataDao. All five send a single Json field.
     */
    @FormUrlEncoded
    @PUT("RequestOvertime/Approve")
    Call<ResultRequestOvertimeDao> approveRequestOvertime(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestOvertime/ApproveAll")
    Call<ResultDataDao> approveAllRequestOvertime(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestOvertime/Reject")
    Call<ResultRequestOvertimeDao> rejectRequestOvertime(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestOvertime/RejectAll")
    Call<ResultDataDao> rejectAllRequestOvertime(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestOvertime/ForceApprove")
    Call<ResultDataDao> forceApproveOvertime(@Field("Json") String jsonData);

    /**
     * Option types are read with GET, but OT reasons below use a bodyless POST, which Retrofit
     * fills with an empty body.
     */
    @GET("RequestOvertime/GetOptionTypeOvertimeForMobile")
    Call<ResultOptionTypeOvertimeDao> getOptionTypeOvertime();
    @POST("RequestOvertime/GetOtReason")
    Call<ResultOtReasonDao> getOtReason();

    /**
     * Listed among the overtime calls but posts to a Leave route, with leaveId as a String field.
     */
    @FormUrlEncoded
    @POST("Leave/GetLeaveApproveListForMobile")
    Call<ResultLeaveOnlineDao> getLeaveApproveList(@Field("leaveId") String leaveId);

    @FormUrlEncoded
    @POST("RequestOvertime/GetStoreCalOTHour")
    Call<ResultStoreCalOTHour> getStoreCalOTHour(@Field("Json") String jsonData);

    /**
     * Returns a weekly total keyed by one date query, in the same ResultClockTimeText type as
     * getClockTime.
     */
    @GET("RequestOvertime/GetOtHourInWeek")
    Call<ResultClockTimeText> getOtHourInWeek(@Query("date") String date);

    /**
     * The path is the V2 route, although the method name has no suffix. IsApproval is sent as
     * given text, alongside the int OtUserID and Json.
     */
    @FormUrlEncoded
    @POST("RequestOvertime/CheckOvertimeReachLimitV2")
    Call<ResultNeedConfirmDialog> checkOvertimeReachLimit(@Field("OtUserID") int otUserID,@Field("Json") String jsonData,@Field("IsApproval") String isCallFromApproval);

    /**
     * overtimeId is a long query.
     */
    @GET("RequestOvertime/GetBulkOTApprove")
    Call<ResultBulkOvertimeDao> getBulkOTApprove(@Query("overtimeId") long overtimeId);

    /**
     * TaskID is sent as a String form field, unlike the long taskID queries of the Job reads.
     */
    @FormUrlEncoded
    @POST("Main/GetTaskHaveOT")
    Call<ResultTaskHaveOvertimeText> getTaskHaveOvertime(@Field("TaskID") String taskID);

    /**
     * date and getAll both fill path segments. Retrofit throws IllegalArgumentException if either
     * is null, because path values must be present.
     */
    @GET("RequestOvertime/GetSummariesOTApprove/{date}/{getAll}")
    Call<ResultSummariesOvertimeDao> getSummariesOTApprove(@Path("date") String date, @Path("getAll") String isGetAll);

    /**
     * A bodyless POST with no input; GetWaitForApproveCounter below has the same shape.
     */
    @POST("Main/GetFilterOptionsV2")
    Call<ResultOptionFilterDao> getFilterOptionsV2();

    @POST("Main/GetWaitForApproveCounter")
    Call<ResultWaitForApproveCounter> getWaitForApproveCounter();

    /**
     * Same path as getApprovalTaskByType, but sent as a POST with form fields. The GET variant
     * sends the values as queries instead, for example
     * Main/GetApprovalTask?ApprovalType=2&RefID=77.
     */
    @FormUrlEncoded
    @POST("Main/GetApprovalTask")
    Call<ResultApprovalTask> getApprovalTask(@Field("ApprovalType") int approvalType, @Field("RefID") long refID);

    @GET("Main/GetApprovalTask")
    Call<ResultApprovalTask> getApprovalTaskByType(@Query("ApprovalType") int approvalType, @Query("RefID") long refID);

    /**
     * Posts a Json field to an overtime route and replies with ResultClockTimeText.
     */
    @FormUrlEncoded
    @POST("RequestOvertime/GetClockTime")
    Call<ResultClockTimeText> getClockTime(@Field("Json") String jsonData);

    /**
     * Reads holidays for a single date given as query text.
     */
    @GET("Holiday/GetHolidayOnDate")
    Call<ResultHolidayListDao> getHolidayOnDate(@Query("date") String date);




    // request attendance
    @GET("RequestAttendance/{id}")
    Call<ResultRequestAttendanceOnlineDao> getRequestAttendance(@Path("id") long id);
    /**
     * Takes onDate as a query, while getRequestAttendanceMyList puts its date in the path.
     */
    @GET("RequestAttendance/GetMyWaitApprove")
    Call<ResultRequestAttendanceListOnlineDao> getMyRequestAttendance(@Query("onDate") String onDate);

    @GET("RequestAttendance/GetRequestAttendanceMyList/{date}/{getAll}")
    Call<ResultRequestAttendanceListOnlineDao> getRequestAttendanceMyList(@Path("date") String date,@Path("getAll") String isGetAll);
    /**
     * Three overloads, as with expenses: two arguments fill path segments, V2 adds a
     * responsibleFilter query, and V3 adds taskStatus.
     */
    @GET("RequestAttendance/GetForApprove/{date}/{getAll}")
    Call<ResultRequestAttendanceListOnlineDao> getRequestAttendanceForApprove(@Path("date") String date, @Path("getAll") String isGetAll);

    @GET("RequestAttendance/GetForApproveV2")
    Call<ResultRequestAttendanceListOnlineDao> getRequestAttendanceForApprove(@Query("date") String date, @Query("getAll") String isGetAll,@Query("responsibleFilter") int responsibleFilter);
    @GET("RequestAttendance/GetForApproveV3")
    Call<ResultRequestAttendanceListOnlineDao> getRequestAttendanceForApprove(@Query("date") String date, @Query("getAll") String isGetAll,@Query("responsibleFilter") int responsibleFilter,@Query("taskStatus") int taskStatus);

    /**
     * Parts go in parameter order: every map entry first, in HashMap iteration order, then the
     * Json part. A null key or value in partMap makes Retrofit throw IllegalArgumentException when
     * the request is built.
     */
    @Multipart
    @POST("RequestAttendance")
    Call<ResultRequestAttendanceDao> createRequestAttendance(@PartMap HashMap<String, RequestBody> partMap, @Part("Json") RequestBody Json);

    /**
     * Approve, Reject and ForceApprove each send a single Json form field and reply with
     * ResultRequestAttendanceOnlineDao.
     */
    @FormUrlEncoded
    @PUT("RequestAttendance/Approve")
    Call<ResultRequestAttendanceOnlineDao> approveRequestAttendance(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestAttendance/Reject")
    Call<ResultRequestAttendanceOnlineDao> rejectRequestAttendance(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestAttendance/ForceApprove")
    Call<ResultRequestAttendanceOnlineDao> forceApproveRequestAttendance(@Field("Json") String jsonData);

    /**
     * Lives under RequestSubstituteShift. Both ids are long queries, and the reply is the generic
     * ResultDataDao.
     */
    @GET("RequestSubstituteShift/CheckEmployeeTimeAttendance")
    Call<ResultDataDao> checkEmployeeTimeAttendance(@Query("pickTimeAttendanceID") long pickTimeAttendanceID, @Query("selectedUserID") long selectedUserID);

    // leave
    @GET("Leave/GetLeavePeriod/{leaveTypeID}/{leaveDay}/{partDate}/{onDate}")
    Call<ResultLeavePeriod> getLeavePeriod(@Path("leaveTypeID") long leaveTypeId, @Path("leaveDay") double leaveDay,
                                           @Path("partDate") int partDate, @Path("onDate") String taskId);

    /**
     * leaveTypeID and userID are long queries; V2 below adds a date query.
     */
    @GET("Leave/GetLeaveCarryUseAmtTime")
    Call<ResultLeaveOnlineDao> getLeaveCarryUseAmtTime(@Query("leaveTypeID") long leaveTypeId,@Query("userID") long userID);

    @GET("Leave/GetLeaveCarryUseAmtTimeV2")
    Call<ResultLeaveOnlineDao> getLeaveCarryUseAmtTimeV2(@Query("leaveTypeID") long leaveTypeId,@Query("userID") long userID,@Query("date") String onDate);

    @Deprecated
    @GET("Leave/GetLeaveText/{leaveTypeID}/{startLeave}/{endLeave}")
    Call<ResultLeaveText> getLeaveText(@Path("leaveTypeID") long leaveTypeId, @Path("startLeave") String startLeave, @Path("endLeave") String endLeave);

    /**
     * All four values are queries, and a null leaveChoice is left out of the URL rather than sent
     * empty.
     */
    @GET("Leave/GetLeaveText")
    Call<ResultLeaveText> getLeaveText(@Query("leaveTypeID") long leaveTypeId, @Query("startLeave") String startLeave, @Query("endLeave") String endLeave, @Query("leaveChoice") String leaveChoice);

    /**
     * Overloads pick the route by argument count. Two arguments hit GetApprovalMonthList, three
     * hit V2 with responsibleFilter, and four hit V3 with taskStatus.
     */
    @GET("Leave/GetApprovalMonthList")
    Call<ResultLeaveOnlineDao> getApprovalMonthList(@Query("onMonth") String onMonth, @Query("leaveStatus") int leaveStatus);

    @GET("Leave/GetApprovalMonthListV2")
    Call<ResultLeaveOnlineDao> getApprovalMonthList(@Query("onMonth") String onMonth, @Query("leaveStatus") int leaveStatus,@Query("responsibleFilter") int responsibleFilter);
    @GET("Leave/GetApprovalMonthListV3")
    Call<ResultLeaveOnlineDao> getApprovalMonthList(@Query("onMonth") String onMonth, @Query("leaveStatus") int leaveStatus,@Query("responsibleFilter") int responsibleFilter,@Query("taskStatus") int taskStatus);

    /**
     * getAll is an int, as in getMyOvertimeOnDate.
     */
    @GET("Leave/GetMyLeaveOnDateChanged")
    Call<ResultLeaveOnlineDao> getMyLeaveOnDate(@Query("date") String date, @Query("getAll") int getAll);

    @GET("Leave/GetMyLeaveList")
    Call<ResultLeaveOnlineDao> getMyLeave(@Query("onMonth") String onMonth, @Query("leaveStatus") int status);

    @GET("Leave/GetLeaveTypeOnYear")
    Call<ResultLeaveTypeDao> getLeaveTypeOnYear(@Query("date") String date);

    /**
     * Takes the parent leave type id as a long query.
     */
    @GET("Leave/GetMasLeaveSubType")
    Call<ResultLeaveSubTypeDao> getMasLeaveSubType(@Query("leaveTypeID") long leaveTypeID);

    /**
     * Sends a Json filter plus a separate date field.
     */
    @FormUrlEncoded
    @POST("Leave/GetFilterReportForMobileV2")
    Call<ResultTodayLeaveReportDao> GetFilterReportForMobileV2(@Field("Json") String jsonData, @Field("date") String date);

    /**
     * The Java parameter idCardNumber is sent as the field id; date is the other field.
     */
    @FormUrlEncoded
    @POST("LeaveSummary/GetYearStatForMobile")
    Call<ResultLeaveStatDao> getLeaveStatForMobile(@Field("date") String date,@Field("id") String idCardNumber);

    /**
     * Each int is written in decimal as its own path segment. Because ints cannot be null, the URL
     * always has all three segments.
     */
    @GET("LeaveSummary/GetYearStatWithLocale/{year}/{id}/{language}")
    Call<ResultLeaveStatDao> getLeaveStat(@Path("year") int year,@Path("id") int id,@Path("language") int language);

    @GET("Leave/{id}")
    Call<ResultLeaveOnlineDao> getLeave(@Path("id") long id);

    /**
     * date and getAll are both path segments, so a null for either fails while the request is
     * being built.
     */
    @GET("Leave/GetLeave4UserLeaveList/{date}/{getAll}")
    Call<ResultLeaveOnlineDao> getLeave4UserLeaveList(@Path("date") String date, @Path("getAll") String isGetAll);

    /**
     * Same part order as createRequestAttendance: map entries first, then Json. createLeave and
     * updateLeave share this layout and differ by POST versus PUT.
     */
    @Multipart
    @POST("Leave")
    Call<ResultLeaveDao> createLeave(@PartMap HashMap<String, RequestBody> partMap, @Part("Json") RequestBody Json);

    @Multipart
    @PUT("Leave")
    Call<ResultLeaveDao> updateLeave(@PartMap HashMap<String, RequestBody> partMap, @Part("Json") RequestBody Json);

    @DELETE("Leave/{id}")
    Call<ResultLeaveDao> deleteLeave(@Path("id") long id);

    /**
     * Approve, Reject and ForceApprove each send a single Json field and reply with
     * ResultLeaveDao.
     */
    @FormUrlEncoded
    @PUT("Leave/Approve")
    Call<ResultLeaveDao> approveLeave(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("Leave/Reject")
    Call<ResultLeaveDao> rejectLeave(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("Leave/ForceApprove")
    Call<ResultLeaveDao> forceApprove(@Field("Json") String jsonData);

    // request document
    @GET("RequestDocument/{id}")
    Call<ResultRequestDocumentListOnlineDao> getRequestDocument(@Path("id") long id);
    /**
     * Takes no parameters and replies with ResultAuthorizeToSignDocsDao.
     */
    @GET("RequestDocument/GetAuthorizedSign")
    Call<ResultAuthorizeToSignDocsDao> getAuthorizedSign();

    /**
     * Three overloads chosen by argument count. Four arguments call the base route, five add
     * responsibleFilter on V2, and six add taskStatus on V3. pMonth is text, and the int filters
     * are always sent.
     */
    @GET("RequestDocument/GetByParamsRequestDocumentList")
    Call<ResultRequestDocumentListOnlineDao> getRequestDocumentForApprove(@Query("paramType") int paramType, @Query("docType") int docType,@Query("docStatus") int docStatus,@Query("pMonth") String pMonth);
    @GET("RequestDocument/GetByParamsRequestDocumentListV2")
    Call<ResultRequestDocumentListOnlineDao> getRequestDocumentForApprove(@Query("paramType") int paramType, @Query("docType") int docType,@Query("docStatus") int docStatus,@Query("pMonth") String pMonth,@Query("responsibleFilter") int responsibleFilter);
    @GET("RequestDocument/GetByParamsRequestDocumentListV3")
    Call<ResultRequestDocumentListOnlineDao> getRequestDocumentForApprove(@Query("paramType") int paramType, @Query("docType") int docType,@Query("docStatus") int docStatus,@Query("pMonth") String pMonth,@Query("responsibleFilter") int responsibleFilter,@Query("taskStatus") int taskStatus);

    /**
     * Same route and queries as the four-argument getRequestDocumentForApprove, so only the
     * argument values distinguish the two requests.
     */
    @GET("RequestDocument/GetByParamsRequestDocumentList")
    Call<ResultRequestDocumentListOnlineDao> getMyRequestDocumentList(@Query("paramType") int paramType, @Query("docType") int docType,@Query("docStatus") int docStatus,@Query("pMonth") String pMonth);
    /**
     * Returns a raw ResponseBody instead of a parsed result. The caller reads the bytes itself and
     * must close the body afterwards.
     */
    @GET("RequestDocument/DownloadDocument")
    Call<ResponseBody> downloadDocument(@Query("requestDocID") long requestDocID,@Query("language") int language);

    /**
     * Create sends Json with POST. Approve, Reject and RequestSignature4CreateDoc send the same
     * single field with PUT to their own paths.
     */
    @FormUrlEncoded
    @POST("RequestDocument")
    Call<ResultRequestDocumentDao> createRequestDocument(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestDocument/Approve")
    Call<ResultRequestDocumentDao> approveRequestDocument(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestDocument/Reject")
    Call<ResultRequestDocumentDao> rejectRequestDocument(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestDocument/RequestSignature4CreateDoc")
    Call<ResultRequestDocumentDao> requestSignature4CreateDoc(@Field("Json") String jsonData);

    @GET("RequestDocument/GetDocumentTypeList")
    Call<ResultDocumentTypeDao> getDocumentTypeList();

    /**
     * DELETE by path id replies with the list type ResultRequestDocumentListOnlineDao, not
     * ResultRequestDocumentDao.
     */
    @DELETE("RequestDocument/{id}")
    Call<ResultRequestDocumentListOnlineDao> deleteRequestDocument(@Path("id") long id);


    // paySlip
    @GET("PaySlip/GetPaySlipList")
    Call<ResultPaySlipList> getPaySlipList(@Query("onYear") int onYear);

    /**
     * Both downloads return a raw ResponseBody. installmentID selects one pay slip, and onYear
     * selects the year of the tax form; each is an int query.
     */
    @GET("PaySlip/DownloadPaySlip")
    Call<ResponseBody> downloadPaySlip(@Query("installmentID") int installmentID);
    @GET("PaySlip/DownloadTax50Tavi")
    Call<ResponseBody> downloadTax50Tavi(@Query("onYear") int onYear);

    // request leave reject
    @GET("RequestLeaveReject/GetApprovalRequestLeaveRejectMonthList")
    Call<ResultRequestLeaveRejectModel> getApprovalRequestLeaveRejectMonthList(@Query("onMonth") String onMonth, @Query("leaveStatus") int leaveStatus);

    /**
     * V2 and V3 add responsibleFilter and then taskStatus, with the overload chosen by argument
     * count as for the leave approval lists.
     */
    @GET("RequestLeaveReject/GetApprovalRequestLeaveRejectMonthListV2")
    Call<ResultRequestLeaveRejectModel> getApprovalRequestLeaveRejectMonthList(@Query("onMonth") String onMonth, @Query("leaveStatus") int leaveStatus,@Query("responsibleFilter") int responsibleFilter);
    @GET("RequestLeaveReject/GetApprovalRequestLeaveRejectMonthListV3")
    Call<ResultRequestLeaveRejectModel> getApprovalRequestLeaveRejectMonthList(@Query("onMonth") String onMonth, @Query("leaveStatus") int leaveStatus,@Query("responsibleFilter") int responsibleFilter,@Query("taskStatus") int taskStatus);
    /**
     * Reads a record by its own id in the path, whereas GetDataByLeaveId below takes the leave id
     * as a query.
     */
    @GET("RequestLeaveReject/{id}")
    Call<ResultRequestLeaveRejectModel> getRequestLeaveRejectItemOnline(@Path("id") long id);

    @GET("RequestLeaveReject/GetDataByLeaveId")
    Call<ResultRequestLeaveRejectModel> getRequestLeaveRejectDataByLeaveId(@Query("leaveID") long leaveId);


    /**
     * The first segment is fixed at 1, followed by the date and status. status is a String here,
     * unlike the int status of the overtime path form.
     */
    @GET("RequestLeaveReject/GetByParams/1/{param2}/{param3}")
    Call<ResultRequestLeaveRejectModel> getRequestLeaveRejectOnline(@Path("param2") String date, @Path("param3") String status);

    /**
     * Create, Approve and Reject each send a single Json field and reply with
     * ResultRequestLeaveRejectModel.
     */
    @FormUrlEncoded
    @POST("RequestLeaveReject")
    Call<ResultRequestLeaveRejectModel> createRequestLeaveReject(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestLeaveReject/Approve")
    Call<ResultRequestLeaveRejectModel> approveRequestLeaveReject(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestLeaveReject/Reject")
    Call<ResultRequestLeaveRejectModel> rejectRequestLeaveReject(@Field("Json") String jsonData);

    // change shift
    @FormUrlEncoded
    @POST("ChangeShift")
    Call<ResultChangeShiftListOnline> createChangeShift(@Field("Json") String jsonData);

    /**
     * PUT counterpart of createChangeShift with the same Json field. Create, update, delete,
     * approve and reject all reply with ResultChangeShiftListOnline.
     */
    @FormUrlEncoded
    @PUT("ChangeShift")
    Call<ResultChangeShiftListOnline> updateChangeShift(@Field("Json") String jsonData);

    @DELETE("ChangeShift/{id}")
    Call<ResultChangeShiftListOnline> deleteChangeShift(@Path("id") long id);

    @FormUrlEncoded
    @PUT("ChangeShift/Approve")
    Call<ResultChangeShiftListOnline> approveChangeShift(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("ChangeShift/Reject")
    Call<ResultChangeShiftListOnline> rejectChangeShift(@Field("Json") String jsonData);

    /**
     * Takes a fromDate query with changeShiftType and changeShiftID. GetToDateAttendance below
     * takes the same pair with toDate.
     */
    @GET("ChangeShift/GetFromDateAttendance")
    Call<ResultChangeShiftAttendanceData> getChangeShiftFromDateAttendance(@Query("fromDate") String fromDate,@Query("changeShiftType") int changeShiftType,@Query("changeShiftID") long changeShiftId);

    @GET("ChangeShift/GetToDateAttendance")
    Call<ResultChangeShiftAttendanceData> getChangeShiftToDateAttendance(@Query("toDate") String toDate,@Query("changeShiftType") int changeShiftType,@Query("changeShiftID") long changeShiftId);

    /**
     * The approval list takes responsibleFilter, which GetMyList below omits.
     */
    @GET("ChangeShift/GetListForApproval")
    Call<ResultChangeShiftListOnline> getChangeShiftListForApproval(@Query("onMonth") String onMonth, @Query("changeShiftStatus") int changeShiftStatus,@Query("responsibleFilter") int responsibleFilter);

    @GET("ChangeShift/GetMyList")
    Call<ResultChangeShiftListOnline> getMyChangeShiftList(@Query("onMonth") String onMonth, @Query("changeShiftStatus") int changeShiftStatus);

    /**
     * Takes the id as a query on the bare ChangeShift path, unlike most single-record reads, which
     * put the id in the path.
     */
    @GET("ChangeShift")
    Call<ResultChangeShiftListOnline> getChangeShift(@Query("changeShiftRequestID") long changeShiftRequestID);

    // request substitute shift
    @GET("RequestSubstituteShift/GetAvailableEmployeeList")
    Call<ResultEmployeeDao> getAvailableEmployeeList();

    /**
     * Replies with ResultTimeAttendanceOnline, the same type used by the TimeAttendance reads.
     */
    @GET("RequestSubstituteShift/GetAttendanceWorkShift")
    Call<ResultTimeAttendanceOnline> getAttendanceWorkShift(@Query("date") String date);

    /**
     * Filters by month and an int status; the approval list and my-list variants take the same two
     * queries.
     */
    @GET("RequestSubstituteShift/GetApprovalList")
    Call<ResultRequestSubstituteListModel> getRequestSubstituteShiftApprovalList(@Query("onMonth") String onMonth, @Query("reqSubstituteShiftStatus") int reqSubstituteShiftStatus);

    @GET("RequestSubstituteShift/GetMyList")
    Call<ResultRequestSubstituteListModel> getMyRequestSubstituteShiftList(@Query("onMonth") String onMonth, @Query("reqSubstituteShiftStatus") int reqSubstituteShiftStatus);

    @GET("RequestSubstituteShift/{id}")
    Call<ResultRequestSubstituteListModel> getRequestSubstituteShift(@Path("id") long id);

    /**
     * POST creates and PUT updates using the same Json field, while DELETE takes the id in the
     * path.
     */
    @FormUrlEncoded
    @POST("RequestSubstituteShift")
    Call<ResultRequestSubstituteListModel> createRequestSubstituteShift(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestSubstituteShift")
    Call<ResultRequestSubstituteListModel> updateRequestSubstituteShift(@Field("Json") String jsonData);

    @DELETE("RequestSubstituteShift/{id}")
    Call<ResultRequestSubstituteListModel> deleteRequestSubstituteShift(@Path("id") long id);

    /**
     * Approve and Reject each send a single Json field.
     */
    @FormUrlEncoded
    @PUT("RequestSubstituteShift/Approve")
    Call<ResultRequestSubstituteListModel> approveRequestSubstituteShift(@Field("Json") String jsonData);

    @FormUrlEncoded
    @PUT("RequestSubstituteShift/Reject")
    Call<ResultRequestSubstituteListModel> rejectRequestSubstituteShift(@Field("Json") String jsonData);



    // vaccine Record
    @GET("VaccineRecord/GetAllVaccineType")
    Call<VaccineTypesDao> GetAllVaccineType();


    /**
     * The method is named getYearVaccine, but the route is GetAll, filtered by an int year query.
     */
    @GET("VaccineRecord/GetAll")
    Call<ResultVaccineRecordListDao> getYearVaccine(@Query("year") int year);
    @GET("VaccineRecord/{id}")
    Call<ResultVaccineDao> getVaccineRecord(@Path("id") long id);

    /**
     * Map entries become parts first, then Json. POST creates here, and updateVaccineRecord sends
     * the same layout with PUT.
     */
    @Multipart
    @POST("VaccineRecord")
    Call<ResultVaccineDao> vaccineRecord(@PartMap HashMap<String, RequestBody> map, @Part("Json") RequestBody data);

    @Multipart
    @PUT("VaccineRecord")
    Call<ResultVaccineDao> updateVaccineRecord(@PartMap HashMap<String, RequestBody> map, @Part("Json") RequestBody data);

    @DELETE("VaccineRecord/{id}")
    Call<ResultVaccineDao> deleteVaccineRecord(@Path("id") long id);

    /**
     * Takes a Map rather than a HashMap, so any Map implementation works. Part order follows that
     * map's iteration order; a LinkedHashMap, for example, keeps insertion order.
     */
    @Multipart
    @POST("EmployeeService")
    Call<RequestServiceDao> service(@PartMap Map<String, RequestBody> map, @Part("Json") RequestBody data);

    /**
     * PUT with the same parts as the service call.
     */
    @Multipart
    @PUT("EmployeeService")
    Call<RequestServiceDao> updateService(@PartMap Map<String, RequestBody> map, @Part("Json") RequestBody data);

    /**
     * Create, update and delete reply with RequestServiceDao, while the reads reply with
     * ResultServiceOnlineDao.
     */
    @DELETE("EmployeeService/{id}")
    Call<RequestServiceDao> deleteService(@Path("id") long id);

    @GET("EmployeeService/{id}")
    Call<ResultServiceOnlineDao> getService(@Path("id") long id);

    /**
     * The int year and status filters are always sent.
     */
    @GET("EmployeeService/GetMyList")
    Call<ResultServiceOnlineDao> getServiceList(@Query("year") int year,@Query("status") int status);

    @GET("EmployeeService/GetMasServiceType")
    Call<ResultServiceTypesDao> getMasServiceType();

    /**
     * pServiceTypeID is a long query holding the parent service type.
     */
    @GET("EmployeeService/GetMasServiceSubType")
    Call<ResultServiceSubTypesDao> getMasServiceSubType(@Query("pServiceTypeID") long pServiceTypeID);

    @GET("Main/GetCountry")
    Call<ResultCountryListDao> getCountry();

    /**
     * Both consent reads reply with ResultConsentDao; GetAll filters by a long consentTopicType.
     */
    @GET("Consent/GetConsentAction")
    Call<ResultConsentDao> getConsentAction();

    @GET("Consent/GetAll")
    Call<ResultConsentDao> getConsentDetail(@Query("consentTopicType") long consentTopicType);

    /**
     * Both ids are long form fields in the PUT body, for example consentId=12&actionType=1.
     */
    @FormUrlEncoded
    @PUT("Consent")
    Call<ResultDataDao> submitConsentAction(@Field("consentId") long consentId, @Field("actionType") long actionType);

    /**
     * LanguageID is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("Main/UpdateUserLanguage")
    Call<ResultDataDao> updateUserLanguage(@Field("LanguageID") int LanguageID);

    /**
     * Sends a prebuilt file part and a Json part; the reply is the generic ResultDataDao.
     */
    @Multipart
    @POST("AttendancePhoto")
    Call<ResultDataDao> uploadAttendancePhoto(@Part MultipartBody.Part file, @Part("Json") RequestBody reqBody);
}
