/*
 * Builds, at construction, a private copy of each entity's DaoConfig with the requested identity
 * scope, then one DAO per config, then registers each DAO under its entity class so the base
 * session's class-based methods can find it. The configs and DAOs are final and live as long as
 * the session; clear() empties every identity scope at once without touching the database. The
 * constructor's order matters: a config must have its identity scope before the DAO that takes it
 * is created, and every DAO must exist before it is registered.
 */
package com.dalsaren.humanos.databases;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, all bound to the same Database, and the identity scope they share.
 * SyncManager reaches a DAO by reflection through its getter, so each getter is named "get" plus
 * the DAO's simple class name.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from the map passed to the constructor; each one owns the
     * identity scope its DAO below caches entities in, which is why clear() works through these
     * rather than through the DAOs.
     */
    private final DaoConfig masDailyDataDaoConfig;
    private final DaoConfig masExpenseTypeDaoConfig;
    private final DaoConfig masLeaveTypeDaoConfig;
    private final DaoConfig masLocationDaoConfig;
    private final DaoConfig masProjectDaoConfig;
    private final DaoConfig masWorkPositionDaoConfig;
    private final DaoConfig masBeaconDaoConfig;
    private final DaoConfig holidayDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig contactDetailDaoConfig;
    private final DaoConfig timeControlDaoConfig;
    private final DaoConfig timeAttendanceDaoConfig;
    private final DaoConfig leaveDaoConfig;
    private final DaoConfig jobDaoConfig;
    private final DaoConfig jobPhotoDaoConfig;
    private final DaoConfig jobSignDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig userEnvironmentDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig taskUserAssignmentDaoConfig;
    private final DaoConfig attendancePhotoDaoConfig;
    private final DaoConfig requestAttendanceDaoConfig;

    /**
     * Created once in the constructor and never reassigned, so every getter call returns the same
     * DAO, and each DAO always works through the config field of the same entity name.
     */
    private final MasDailyDataDao masDailyDataDao;
    private final MasExpenseTypeDao masExpenseTypeDao;
    private final MasLeaveTypeDao masLeaveTypeDao;
    private final MasLocationDao masLocationDao;
    private final MasProjectDao masProjectDao;
    private final MasWorkPositionDao masWorkPositionDao;
    private final MasBeaconDao masBeaconDao;
    private final HolidayDao holidayDao;
    private final ContactDao contactDao;
    private final ContactDetailDao contactDetailDao;
    private final TimeControlDao timeControlDao;
    private final TimeAttendanceDao timeAttendanceDao;
    private final LeaveDao leaveDao;
    private final JobDao jobDao;
    private final JobPhotoDao jobPhotoDao;
    private final JobSignDao jobSignDao;
    private final NotificationDao notificationDao;
    private final UserEnvironmentDao userEnvironmentDao;
    private final TaskDao taskDao;
    private final TaskUserAssignmentDao taskUserAssignmentDao;
    private final AttendancePhotoDao attendancePhotoDao;
    private final RequestAttendanceDao requestAttendanceDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below: a missing one makes Map.get
     * return null and the clone call throw NullPointerException before any DAO is built. type is
     * applied alike to all 22 configs, so every entity gets the same caching policy;
     * IdentityScopeType.Session caches loaded objects by key, IdentityScopeType.None caches
     * nothing.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the Database to AbstractDaoSession first, since the base session's own methods run
        // against it.
        super(db);

        // Clones rather than uses the map's config, so the identity scope set up next and later
        // emptied by clear() belongs to this session alone; the map's entries stay untouched for
        // any other session built from the same map.
        masDailyDataDaoConfig = daoConfigMap.get(MasDailyDataDao.class).clone();
        // Must run before MasDailyDataDao is constructed, because the DAO takes its identity scope
        // from the config when it is created; the same clone-then-init pair repeats for each
        // entity below.
        masDailyDataDaoConfig.initIdentityScope(type);

        masExpenseTypeDaoConfig = daoConfigMap.get(MasExpenseTypeDao.class).clone();
        masExpenseTypeDaoConfig.initIdentityScope(type);

        masLeaveTypeDaoConfig = daoConfigMap.get(MasLeaveTypeDao.class).clone();
        masLeaveTypeDaoConfig.initIdentityScope(type);

        masLocationDaoConfig = daoConfigMap.get(MasLocationDao.class).clone();
        masLocationDaoConfig.initIdentityScope(type);

        masProjectDaoConfig = daoConfigMap.get(MasProjectDao.class).clone();
        masProjectDaoConfig.initIdentityScope(type);

        masWorkPositionDaoConfig = daoConfigMap.get(MasWorkPositionDao.class).clone();
        masWorkPositionDaoConfig.initIdentityScope(type);

        masBeaconDaoConfig = daoConfigMap.get(MasBeaconDao.class).clone();
        masBeaconDaoConfig.initIdentityScope(type);

        holidayDaoConfig = daoConfigMap.get(HolidayDao.class).clone();
        holidayDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        contactDetailDaoConfig = daoConfigMap.get(ContactDetailDao.class).clone();
        contactDetailDaoConfig.initIdentityScope(type);

        timeControlDaoConfig = daoConfigMap.get(TimeControlDao.class).clone();
        timeControlDaoConfig.initIdentityScope(type);

        timeAttendanceDaoConfig = daoConfigMap.get(TimeAttendanceDao.class).clone();
        timeAttendanceDaoConfig.initIdentityScope(type);

        leaveDaoConfig = daoConfigMap.get(LeaveDao.class).clone();
        leaveDaoConfig.initIdentityScope(type);

        jobDaoConfig = daoConfigMap.get(JobDao.class).clone();
        jobDaoConfig.initIdentityScope(type);

        jobPhotoDaoConfig = daoConfigMap.get(JobPhotoDao.class).clone();
        jobPhotoDaoConfig.initIdentityScope(type);

        jobSignDaoConfig = daoConfigMap.get(JobSignDao.class).clone();
        jobSignDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        userEnvironmentDaoConfig = daoConfigMap.get(UserEnvironmentDao.class).clone();
        userEnvironmentDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        taskUserAssignmentDaoConfig = daoConfigMap.get(TaskUserAssignmentDao.class).clone();
        taskUserAssignmentDaoConfig.initIdentityScope(type);

        attendancePhotoDaoConfig = daoConfigMap.get(AttendancePhotoDao.class).clone();
        attendancePhotoDaoConfig.initIdentityScope(type);

        requestAttendanceDaoConfig = daoConfigMap.get(RequestAttendanceDao.class).clone();
        requestAttendanceDaoConfig.initIdentityScope(type);

        // DAO construction starts only after every config is ready; passing this ties each DAO to
        // this session, which the DAO keeps as its owner.
        masDailyDataDao = new MasDailyDataDao(masDailyDataDaoConfig, this);

        masExpenseTypeDao = new MasExpenseTypeDao(masExpenseTypeDaoConfig, this);

        masLeaveTypeDao = new MasLeaveTypeDao(masLeaveTypeDaoConfig, this);

        masLocationDao = new MasLocationDao(masLocationDaoConfig, this);

        masProjectDao = new MasProjectDao(masProjectDaoConfig, this);

        masWorkPositionDao = new MasWorkPositionDao(masWorkPositionDaoConfig, this);

        masBeaconDao = new MasBeaconDao(masBeaconDaoConfig, this);

        holidayDao = new HolidayDao(holidayDaoConfig, this);

        contactDao = new ContactDao(contactDaoConfig, this);

        contactDetailDao = new ContactDetailDao(contactDetailDaoConfig, this);

        timeControlDao = new TimeControlDao(timeControlDaoConfig, this);

        timeAttendanceDao = new TimeAttendanceDao(timeAttendanceDaoConfig, this);

        leaveDao = new LeaveDao(leaveDaoConfig, this);

        jobDao = new JobDao(jobDaoConfig, this);

        jobPhotoDao = new JobPhotoDao(jobPhotoDaoConfig, this);

        jobSignDao = new JobSignDao(jobSignDaoConfig, this);

        notificationDao = new NotificationDao(notificationDaoConfig, this);

        userEnvironmentDao = new UserEnvironmentDao(userEnvironmentDaoConfig, this);

        taskDao = new TaskDao(taskDaoConfig, this);

        taskUserAssignmentDao = new TaskUserAssignmentDao(taskUserAssignmentDaoConfig, this);

        attendancePhotoDao = new AttendancePhotoDao(attendancePhotoDaoConfig, this);

        requestAttendanceDao = new RequestAttendanceDao(requestAttendanceDaoConfig, this);

        // Maps each entity class to its DAO so AbstractDaoSession's class-based calls, such as
        // insert(entity) or load(Holiday.class, key), pick the right DAO; an entity type left out
        // here could still be reached through its getter but not through those generic calls.
        registerDao(MasDailyData.class, masDailyDataDao);
        registerDao(MasExpenseType.class, masExpenseTypeDao);
        registerDao(MasLeaveType.class, masLeaveTypeDao);
        registerDao(MasLocation.class, masLocationDao);
        registerDao(MasProject.class, masProjectDao);
        registerDao(MasWorkPosition.class, masWorkPositionDao);
        registerDao(MasBeacon.class, masBeaconDao);
        registerDao(Holiday.class, holidayDao);
        registerDao(Contact.class, contactDao);
        registerDao(ContactDetail.class, contactDetailDao);
        registerDao(TimeControl.class, timeControlDao);
        registerDao(TimeAttendance.class, timeAttendanceDao);
        registerDao(Leave.class, leaveDao);
        registerDao(Job.class, jobDao);
        registerDao(JobPhoto.class, jobPhotoDao);
        registerDao(JobSign.class, jobSignDao);
        registerDao(Notification.class, notificationDao);
        registerDao(UserEnvironment.class, userEnvironmentDao);
        registerDao(Task.class, taskDao);
        registerDao(TaskUserAssignment.class, taskUserAssignmentDao);
        registerDao(AttendancePhoto.class, attendancePhotoDao);
        registerDao(RequestAttendance.class, requestAttendanceDao);
    }
    
    /**
     * Empties every DAO's identity scope, so the next load of any key reads the database again and
     * yields a new object; objects handed out earlier are no longer the ones later loads return.
     * Rows in the database are not touched, and with IdentityScopeType.None each config has no
     * scope and the call does nothing.
     */
    public void clear() {
        masDailyDataDaoConfig.clearIdentityScope();
        masExpenseTypeDaoConfig.clearIdentityScope();
        masLeaveTypeDaoConfig.clearIdentityScope();
        masLocationDaoConfig.clearIdentityScope();
        masProjectDaoConfig.clearIdentityScope();
        masWorkPositionDaoConfig.clearIdentityScope();
        masBeaconDaoConfig.clearIdentityScope();
        holidayDaoConfig.clearIdentityScope();
        contactDaoConfig.clearIdentityScope();
        contactDetailDaoConfig.clearIdentityScope();
        timeControlDaoConfig.clearIdentityScope();
        timeAttendanceDaoConfig.clearIdentityScope();
        leaveDaoConfig.clearIdentityScope();
        jobDaoConfig.clearIdentityScope();
        jobPhotoDaoConfig.clearIdentityScope();
        jobSignDaoConfig.clearIdentityScope();
        notificationDaoConfig.clearIdentityScope();
        userEnvironmentDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        taskUserAssignmentDaoConfig.clearIdentityScope();
        attendancePhotoDaoConfig.clearIdentityScope();
        requestAttendanceDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single MasDailyDataDao built in the constructor, never null; every getter below
     * follows the same pattern.
     */
    public MasDailyDataDao getMasDailyDataDao() {
        return masDailyDataDao;
    }

    public MasExpenseTypeDao getMasExpenseTypeDao() {
        return masExpenseTypeDao;
    }

    public MasLeaveTypeDao getMasLeaveTypeDao() {
        return masLeaveTypeDao;
    }

    public MasLocationDao getMasLocationDao() {
        return masLocationDao;
    }

    public MasProjectDao getMasProjectDao() {
        return masProjectDao;
    }

    public MasWorkPositionDao getMasWorkPositionDao() {
        return masWorkPositionDao;
    }

    public MasBeaconDao getMasBeaconDao() {
        return masBeaconDao;
    }

    /**
     * HolidayDao keys its rows by a long holidayId, so key-based calls on it take a Long.
     */
    public HolidayDao getHolidayDao() {
        return holidayDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public ContactDetailDao getContactDetailDao() {
        return contactDetailDao;
    }

    public TimeControlDao getTimeControlDao() {
        return timeControlDao;
    }

    public TimeAttendanceDao getTimeAttendanceDao() {
        return timeAttendanceDao;
    }

    public LeaveDao getLeaveDao() {
        return leaveDao;
    }

    public JobDao getJobDao() {
        return jobDao;
    }

    /**
     * JobPhotoDao keys its rows by the photo's GUID string, so key-based calls on it take a
     * String.
     */
    public JobPhotoDao getJobPhotoDao() {
        return jobPhotoDao;
    }

    public JobSignDao getJobSignDao() {
        return jobSignDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public UserEnvironmentDao getUserEnvironmentDao() {
        return userEnvironmentDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

    public TaskUserAssignmentDao getTaskUserAssignmentDao() {
        return taskUserAssignmentDao;
    }

    public AttendancePhotoDao getAttendancePhotoDao() {
        return attendancePhotoDao;
    }

    public RequestAttendanceDao getRequestAttendanceDao() {
        return requestAttendanceDao;
    }

}
