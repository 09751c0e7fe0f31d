package com.dalsaren.humanos;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "humanos_enterprise";
    public static final String APPLICATION_ID = "com.dalsaren.humanos.enterprise";
    public static final String BUILD_TYPE = "release";
    public static final boolean PRODUCTION = true;

    public static final boolean UseSalary = true;
    public static final boolean UseLeave = true;
    public static final boolean UseExpense = true;
    public static final boolean UseContactDetailOnline = true;
    public static final boolean UseOverTime = true;
    public static final boolean UseApprovalAttendance = true;
    public static final boolean UseOneClickOvertimeApproval = false;
    public static final boolean UseChangeShiftRequest = false;
    public static final boolean UseJob = true;
    public static final boolean UseSubstituteShiftMenu = false;
    public static final boolean UseRequestAttendance = true;
    public static final boolean UseRequestDocument = true;
    public static final boolean UseQRCodeFeature = true;
    public static final boolean UseRequestLeaveReject = true;
    public static final boolean UseMap = true;
    public static final boolean UsePinCode = false;

    public static final boolean UseServiceMenu = false;

    public static final boolean ShowMenuMasterData = true;

    public static final String PrivacyPolicyURL = "https://vendor.example/privacy_policy.html";
    public static final String SupportPhoneNo = "000-000-0000";
    public static final String AppManualURL = "https://backend.vendor.example/Upload/Manual/manual_app_compact.pdf";

    //OEM
    public static final boolean HumanOS = false;
    public static final boolean HumanOSEnterprise = true;
    public static final boolean Syntec = false;
    public static final boolean Ricoh = false;
    public static final boolean THG = false;
    public static final boolean LTCG = false;
    public static final boolean DPTF = false;

    public static final int VERSION_CODE = 105;
    public static final String VERSION_NAME = "1.05";

    public static final String CheckProductionServer = "https://xxx" ;
}
