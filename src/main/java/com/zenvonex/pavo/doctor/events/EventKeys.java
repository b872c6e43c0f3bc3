/*
 * Declares string keys named for user actions across the app's screens, each a public constant
 * whose value begins with DYT_. Most values follow the pattern DYT_, then an area segment, then an
 * action segment, joined by underscores. Keys of one area share that segment even where their
 * constants sit apart in the class. The class declares nothing but these constants. A caller using
 * one gets its value, which often differs in wording from the Java name.
 */
package com.zenvonex.pavo.doctor.events;

/**
 * Each field is a static final String set from a literal, which makes it a compile-time constant
 * that Java copies into every class using it. A changed value takes effect there only after those
 * classes are recompiled.
 */
public class EventKeys {

    /**
     * Constants named DEPT_INFO_ share the DYT_Departmentofinformation segment, here and in
     * DEPT_INFO_DOCTOR_LIST at the end of the class. DEPT_BRIEF_INTRODUCTION between them uses its
     * own segment.
     */
    public static final String DEPT_INFO_DOCTOR_RECOMMENDED = "DYT_Departmentofinformation_doctorrecommended";
    public static final String DEPT_BRIEF_INTRODUCTION = "DYT_Briefintroductionofdepartmentinformation_Department";
    public static final String DEPT_INFO_GO_TO_HOSPITAL = "DYT_Departmentofinformation_wenttothehospital";
    public static final String DEPT_INFO_DOCTOR_RESERVATION_LIST = "DYT_Departmentofinformation_doctor_reservationlist";
    /**
     * Its value is DEPT_INFO_DOCTOR_LIST's value with _viewdetails appended, so the two differ
     * only by that suffix.
     */
    public static final String DEPT_INFO_DOCTOR_LIST_DETAILS = "DYT_Departmentofinformation_DoctorList_viewdetails";
    public static final String DEPT_INFO_DOCTOR_RECOMMENDED_RESERVATION = "DYT_Departmentofinformation_doctorrecommended_reservation";
    /**
     * Its value holds doctordoctorrecommended, and DETAILS_DOCTOR_PROFILE holds
     * doctordoctorprofile; taking the constant avoids retyping that text.
     */
    public static final String DEPT_INFO_DOCTOR_RECOMMENDED_DETAILS = "DYT_Departmentofinformation_doctordoctorrecommended_details";
    public static final String DETAILS_DOCTOR_PROFILE = "DYT_Details_doctordoctorprofile";
    public static final String DETAILS_DOCTOR_APPOINTMENT = "DYT_Details_doctorappointment";
    public static final String DETAILS_COLLECTION_CANCEL = "DYT_Thedetailsof_collectioncancel";
    /**
     * Uses the area segment Doctordetails, while the two DETAILS_DOCTOR_ keys above use Details,
     * so these keys do not share a prefix.
     */
    public static final String DOCTOR_DETAILS_RESERVATION = "DYT_Doctordetails_reservation";
    /**
     * The three BOOKING_ keys share the DYT_Bookinginformation_ prefix and differ only in their
     * last segment.
     */
    public static final String BOOKING_CONFIRMATION = "DYT_Bookinginformation_confirmation";
    public static final String BOOKING_PATIENT_INFO = "DYT_Bookinginformation_patientinformation";
    public static final String BOOKING_BACK_HOME = "DYT_Bookinginformation_backhome";
    /**
     * Its value ends in SearchSearch. SEARCH_HISTORY below puts the same doubled word in its area
     * segment, while SEARCH itself is the shorter DYT_Search_Search.
     */
    public static final String DOCTOR_SEARCH = "DYT_Thedoctor_SearchSearch";



    //查询
    public static final String SEARCH_HOSPITAL = "DYT_Searchsearch_hospital";
    /**
     * SEARCH_HOSPITAL above spells its segment Searchsearch and this key spells SearchSearch. Java
     * string equality is case-sensitive, so these are different text.
     */
    public static final String SEARCH_HISTORY = "DYT_SearchSearch_History";
    public static final String SEARCH = "DYT_Search_Search";

    //查询结果
    public static final String SEARCH_RESULT_CHANGE_SEARCH_TYPE = "DYT_Thesearchresults_changethetypeofsearch";
    /**
     * The SEARCH_RESULT_ keys all begin DYT_Thesearchresults_. SEARCH_RESULT_SEARCH differs from
     * SEARCH by that segment.
     */
    public static final String SEARCH_RESULT_SCREENING = "DYT_Thesearchresults_screening";
    public static final String SEARCH_RESULT_HOSPITAL_CHOICE = "DYT_Thesearchresults_choiceofhospital";
    public static final String SEARCH_RESULT_DOCTOR = "DYT_Thesearchresults_doctor";
    public static final String SEARCH_RESULT_SEARCH = "DYT_Thesearchresults_search";

    //筛选
    public static final String SCREENING_AREA = "DYT_Screening_area";
    /**
     * SCREENING_CONFIRM further down also starts DYT_Screening_, so four keys share this prefix
     * even though their constants are split.
     */
    public static final String SCREENING_HOSPITAL_GRADE = "DYT_Screening_hospitalgrade";
    public static final String SCREENING_HOSPITAL = "DYT_Screening_hospital";

    //启动app
    public static final String START_APP = "DYT_Start_application";

    //我的账户
    public static final String MY_ACCOUNT_SAVE_PEOPLE_ADD_DIAGNOSIS = "DYT_Myaccount_usedtosavepeople_adddiagnosis";
    /**
     * The MY_ACCOUNT_ keys here and in the block further down all share the DYT_Myaccount_ prefix.
     */
    public static final String MY_ACCOUNT_COMMON_PATIENT_DELETE = "DYT_Myaccount_commonpatient_deletepatients";

    //我要预约
    public static final String APPOINTMENT_ALONE = "DYT_Imakeanappointment_allalone";

    //单项医技预约
    public static final String APPOINTMENT_SINGLE_MEDICAL_TREATMENT = "DYT_Imakeanappointmenttobesingle_medicaltreatment";

    //取消预约
    public static final String APPOINTMENT_SINGLE_CANCEL = "DYT_Ihavetocanceltheappointment_single";

    //单项我的挂号
    public static final String SINGLE_MEDICAL_REGISTRATION = "DYT_Ihavebeensingle_medicalappointmentregistration";

    //单项预约挂号-查看回执单
    public static final String APPOINTMENT_SINGLE_VIEW_FORM = "DYT_Imakeanappointmenttoviewdetailsofsingle_registrationform";

    /**
     * The value contains a double underscore after single. An exact comparison treats it as a
     * different key from the same text with one underscore.
     */
    public static final String APPOINTMENT_SINGLE_REGISTRATION_CANCEL = "DYT_Myappointmentregistrationdetailsofsingle__tocancelanappointment";

    /**
     * The CASE_ keys share DYT_Thecase_. CASE_NEW_ATTENDANCE_ADD is CASE_NEW_ATTENDANCE's value
     * with _add appended, and CASE_NEW_ADDED ends newcases_added rather than extending newcase.
     */
    public static final String CASE_NEW = "DYT_Thecase_newcase";
    public static final String CASE_NEW_ADDED = "DYT_Thecase_newcases_added";
    public static final String CASE_SET = "DYT_Thecase_caseset";
    public static final String CASE_VIEW_DETAILS = "DYT_Thecase_viewcasedetails";
    public static final String CASE_SCREENING_ATTENDANCE = "DYT_Thecase_screeningattendancerecord";
    public static final String CASE_NEW_ATTENDANCE = "DYT_Thecase_newattendancerecords";
    public static final String CASE_NEW_ATTENDANCE_ADD = "DYT_Thecase_newattendancerecords_add";
    /**
     * The two CONCERN_ keys here share DYT_Myconcernaboutthe_, while CONCERN_DETAILS and
     * CONCERN_HOSPITAL_DETAILS use other segments.
     */
    public static final String CONCERN_DOCTOR = "DYT_Myconcernaboutthe_doctor";
    public static final String CONCERN_HOSPITAL = "DYT_Myconcernaboutthe_hospital";
    public static final String CONCERN_DETAILS = "DYT_Iseetheconcern_details";
    public static final String CONCERN_HOSPITAL_DETAILS = "DYT_Myconcern_hospitaldetailsview";
    public static final String INFO_CENTER_MESSAGE_DETAILS = "DYT_InformationCenter_viewmessagedetails";
    /**
     * The SETTINGS_ keys use the short segment Set, as in DYT_Set_feedback.
     */
    public static final String SETTINGS_ABOUT_US = "DYT_Set_aboutus";
    public static final String SETTINGS_FEEDBACK = "DYT_Set_feedback";
    public static final String SETTINGS_CHECK_UPDATES = "DYT_Set_checkforupdates";
    public static final String SETTINGS_SCORE = "DYT_Set_score";
    public static final String SETTINGS_CLEAR_CACHE = "DYT_Set_clearthecache";
    /**
     * Its value keeps the lowercase login segment, as do LOGIN_NEW_USER_REGISTER and
     * LOGIN_FORGOT_PASSWORD further down.
     */
    public static final String LOGIN = "DYT_login_login";
    /**
     * Named CONFIRM, but its value ends in determination; it belongs with the DYT_Screening_ keys
     * above.
     */
    public static final String SCREENING_CONFIRM = "DYT_Screening_determination";
    public static final String DISEASE_EXAM_YOUNG_DEPARTMENT_EXAM_YOUNG = "DYT_Diseaseleadsexaminesyoung_departmentleadsexaminesyoung";
    public static final String EXAM_YOUNG_DISEASE_EXAM_YOUNG = "DYT_Leadsexaminesyoung_diseaseleadsexaminesyoung";
    public static final String DEPARTMENT_EXAM_YOUNG_CHOOSE_DEPT = "DYT_Departmentleadsexaminesyoung_chooseDepartment";
    //科室搜索
    public static final String DEPARTMENT_SEARCH = "DYT_Departmentofits_search";
    //选择医院预约挂号
    public static final String CHOOSE_HOSPITAL_REGISTRATION = "DYT_Chooseahospitalappointmentregistration";
    /**
     * Differs from APPOINTMENT_WITH_SEARCH below only by the word with, Makeanappointment against
     * Makeanappointmentwith.
     */
    public static final String APPOINTMENT_SEARCH = "DYT_Makeanappointment_search";
    public static final String DISEASE_SELECTED_SITE = "DYT_Thedisease_betweenselectedsite";
    public static final String DISEASE_SYMPTOM_EXAM_YOUNG_CHOICE = "DYT_Diseasesymptomsleadsexaminesyoung_choice";
    public static final String DISEASE_SEARCH = "DYT_Diseaseofits_search";
    /**
     * Shares the DYT_Diseaseleadsexaminesyoung_ prefix with
     * DISEASE_EXAM_YOUNG_DEPARTMENT_EXAM_YOUNG. The other DISEASE_ keys near it each use a
     * different segment.
     */
    public static final String DISEASE_EXAM_YOUNG_ANSWER = "DYT_Diseaseleadsexaminesyoung_answerquestions";
    //健康报告选择类别
    public static final String HEALTH_REPORT_CATEGORY = "DYT_Healthreport_selectioncategory";
    //健康报告查看信息
    public static final String HEALTH_REPORT_CHECK_INFO = "DYT_Healthreport_checkinformation";
    //我的账户
    public static final String MY_ACCOUNT_INFO = "DYT_Myaccount_accountinformation";
    public static final String MY_ACCOUNT_COMMON_PATIENT_MANAGE = "DYT_Myaccount_commonpatientmanagement";
    public static final String MY_ACCOUNT_BOOKING_REGISTER_NUMBER = "DYT_Myaccount_mybookingregisternumber";
    public static final String MY_ACCOUNT_CASE = "DYT_Myaccount_mycase";
    public static final String MY_ACCOUNT_ATTENTION = "DYT_Myaccount_myattention";
    public static final String MY_ACCOUNT_MESSAGE_CENTER = "DYT_Myaccount_messagecenter";
    public static final String MY_ACCOUNT_SETTINGS = "DYT_Myaccount_set";

    //账户信息
    public static final String ACCOUNT_CHANGE_AVATAR = "DYT_Accountinformation_changeAvatar";
    /**
     * ACCOUNT_CHANGE_PASSWORD and ACCOUNT_MODIFY_PASSWORD are separate keys ending changepassword
     * and tomodifythepassword_modify. The two avatar-source keys below extend
     * ACCOUNT_CHANGE_AVATAR's value with an underscore and a further segment.
     */
    public static final String ACCOUNT_CHANGE_PASSWORD = "DYT_Accountinformation_changepassword";
    public static final String ACCOUNT_MODIFY_PASSWORD = "DYT_Accountinformation_tomodifythepassword_modify";
    public static final String ACCOUNT_AVATAR_FROM_ALBUM = "DYT_Accountinformation_changeAvatar_selectedfromthealbum";
    public static final String ACCOUNT_AVATAR_FROM_CAMERA = "DYT_Accountinformation_changeAvatar_selectedfromthecamera";

    //登录状态下账户信息
    public static final String LOGON_ACCOUNT_INFO = "DYT_logonaccountin_formation";

    //退至后台
    public static final String RETREAT_TO_BACKGROUND = "DYT_Retreattothebackground";

    //登录页
    public static final String LOGIN_NEW_USER_REGISTER = "DYT_login_Newuserregistration";
    public static final String LOGIN_FORGOT_PASSWORD = "DYT_login_forgotpassword";

    //验证手机号
    public static final String VERIFY_PHONE_GET_CODE = "DYT_Verifythatthephonenumber_gettheverificationcode";

    //手机验证
    public static final String MOBILE_PHONE_TO_VERIFY = "DYT_Mobilephonenum_bertoverify";

    //手机验证条款
    public static final String MOBILE_PHONE_VERIFY_CLAUSE_CHECK = "DYT_Mobilephonenumbertoverify_clausecheck";

    //完成注册
    public static final String REGISTRATION_COMPLETED = "DYT_Tocompletetheregistration_completedregistration";

    //完善个人信息
    public static final String PERSONAL_INFO_SUBMITTED = "DYT_Improvethepersonalinformation_submitted";
    //完善个人信息--先不填跳过此步
    public static final String PERSONAL_INFO_SKIP = "DYT_Improvepersonalinformation_notfill_skipthisstep";

    //唤醒应用
    public static final String WAKE_UP_APP = "DYT_Wakeuptheapplication";

    /**
     * Three similar prefixes follow. DYT_Registeredto_ is for the REGISTERED_ keys and
     * DYT_Registerdirect_ for the first three REGISTER_DIRECT_ keys. DYT_Direct_registered is for
     * DIRECT_REGISTERED, DIRECT_REGISTERED_EXAM_YOUNG and REGISTER_DIRECT_HEALTH_INFO.
     */
    public static final String REGISTERED_SELECT_AREA = "DYT_Registeredto_selectionarea";
    public static final String REGISTERED_SEARCH = "DYT_Registeredto_search";
    public static final String REGISTERED_HOSPITAL_CHOICE = "DYT_Registeredto_choiceofhospital";
    //直接挂科室
    public static final String REGISTER_DIRECT_CHOOSE_DEPT = "DYT_Registerdirect_chooseDepartment";
    public static final String DIRECT_REGISTERED = "DYT_Direct_registeredregistereddirect";
    public static final String DIRECT_REGISTERED_EXAM_YOUNG = "DYT_Direct_registeredregisteredleadsexaminesyoung";
    public static final String REGISTER_DIRECT_MY_CASE = "DYT_Registerdirect_mycase";
    public static final String REGISTER_DIRECT_MY_RESERVATION = "DYT_Registerdirect_myreservation";

    public static final String REGISTER_DIRECT_HEALTH_INFO = "DYT_Direct_registeredhealthinformation";
    //预约医院-选择地区
    public static final String APPOINTMENT_SELECT_AREA = "DYT_Makeanappointmentwith_selectionarea";
    public static final String APPOINTMENT_WITH_SEARCH = "DYT_Makeanappointmentwith_search";
    public static final String APPOINTMENT_HOSPITAL_SELECTION = "DYT_Makeanappointmentwiththehospital_selection";
    //科室-专科列表
    public static final String HOSPITAL_DEPT_LIST = "DYT_Departmentofhospitalinformation_list";
    /**
     * HOSPITAL_DEPT_LIST above is valued DYT_Departmentofhospitalinformation_list, but this key
     * and the rest of the HOSPITAL_ block start DYT_Hospitalinformation_.
     */
    public static final String HOSPITAL_DOCTOR_RECOMMENDED = "DYT_Hospitalinformation_doctorrecommended";
    public static final String HOSPITAL_TINGZHEN_INFO = "DYT_Hospitalinformation_Tingzheninformation";
    /**
     * HOSPITAL_BASIC_ADDRESS extends this value with _address. HOSPITAL_BASIC_SEND_TO_PHONE runs
     * basicinformation straight into senttomobilephones with no underscore.
     */
    public static final String HOSPITAL_BASIC_INFO = "DYT_Hospitalinformation_basicinformation";
    public static final String HOSPITAL_COLLECTION_CANCEL = "DYT_Hospitalinformation_collectionorcancellationofhospital";
    public static final String HOSPITAL_DEPT_SELECTION_LIST = "DYT_Hospitalinformation_DepartmentDepartment_selectionlist";
    /**
     * Shares the _doctorrecommended_reservation ending with
     * DEPT_INFO_DOCTOR_RECOMMENDED_RESERVATION, so only the area segment tells the two apart.
     */
    public static final String HOSPITAL_DOCTOR_RESERVATION = "DYT_Hospitalinformation_doctorrecommended_reservation";
    public static final String HOSPITAL_DOCTOR_DETAILS = "DYT_Hospitalinformation_doctorrecommended_viewdetails";
    public static final String HOSPITAL_BASIC_ADDRESS = "DYT_Hospitalinformation_basicinformation_address";
    public static final String HOSPITAL_BASIC_SEND_TO_PHONE = "DYT_Hospitalinformation_basicinformationsenttomobilephones";
    /**
     * Also the base of DEPT_INFO_DOCTOR_LIST_DETAILS near the top, which adds _viewdetails to this
     * value.
     */
    public static final String DEPT_INFO_DOCTOR_LIST = "DYT_Departmentofinformation_DoctorList";

}
