/*
 * Holds the backend endpoint addresses the app uses, plus a few storage folder names and a chat
 * prefix, all as compile-time string constants. Each address is written out in full rather than
 * built from BASE_URL, so moving the server means editing every literal. Entries ending in a slash
 * or an equals sign are prefixes: the caller appends a value, either as a further path segment or
 * as the value of the query parameter. Several entries repeat the same address under a second
 * name, and the two arrays hold identical contents.
 */
package com.zenvonex.pavo.doctor.events;

/**
 * Has only static final fields and no methods; because the Strings are compile-time constants,
 * Java inlines them into calling classes, so callers compiled earlier keep the old text until they
 * are rebuilt too.
 */
public class ApiUrls {
    /**
     * No trailing slash, unlike many entries below, so anything appended here would run straight
     * into the last path word.
     */
    public static final String FREE_CONSULTATION_FIND_SOLUTION_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/freeConsultation/findSolution";//查询标准答案
    public static final String FREE_CONSULTATION_REPLY_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/freeConsultation/reply";//回复
    /**
     * Ends in a slash, so a value appended by the caller becomes a new path segment; appending one
     * that itself starts with a slash gives a double slash.
     */
    public static final String SETTING_PUSH_URL = "http://backend.healthcare.example/api/v1/doctor/common/common/settingPush/";//更新设置的消息推送
    /**
     * Points at a static HTML page rather than the api path and ends in newsId=, so the caller
     * appends the news id as the query value; appending nothing sends an empty newsId.
     */
    public static final String NEWS_DETAIL_URL = "http://backend.healthcare.example/static/html/artical.html?newsId=";//获取健康资讯详情
    public static final String UPLOAD_HEAD_URL = "http://backend.healthcare.example/api/v1/account/register/uploadHead";//上传更换头像

    public static final String APP_NEWEST_VERSION_URL = "http://backend.healthcare.example/api/v1/app/getAppNewestVersion";//获取最新版本

    /**
     * Bare host with no trailing slash and no api prefix; the full addresses in this class are
     * separate literals and do not read this field, so changing it alone moves none of them.
     */
    public static final String BASE_URL = "http://backend.healthcare.example";


    /**
     * Lives under the shared base path, while DOCTOR_AREA_LIST_URL further down lives under the
     * doctor path; the two are separate endpoints with the same final words.
     */
    public static final String AREA_LIST_URL = "http://backend.healthcare.example/api/v1/base/area/list";

    public static final String SEARCH_DOCTOR_URL = "http://backend.healthcare.example/api/v1/search/query/doctor";

    public static final String SEARCH_HOSPITAL_URL = "http://backend.healthcare.example/api/v1/search/query/hospital";

    public static final String STANDARD_DEPARTMENT_LIST_URL = "http://backend.healthcare.example/api/v1/base/standardDepartment/list";

    /**
     * Ends in a slash for an appended segment, while STANDARD_DEPARTMENT_LIST_URL just above has
     * none, so the same joining code cannot treat both alike.
     */
    public static final String STANDARD_DEPARTMENT_HOSPITAL_LIST_URL = "http://backend.healthcare.example/api/v1/base/standardDepartment/hospitalList/";
    public static final String DEPARTMENT_INFO_URL = "http://backend.healthcare.example/api/v1/base/department/info/";
    public static final String PATIENT_SELF_URL = "http://backend.healthcare.example/api/v1/register/patient/getSelf/";

    public static final String ORDER_REGISTRATION_URL = "http://backend.healthcare.example/api/v1/register/order/registration/";
    /**
     * Same text as FAVORITE_HOSPITAL_GET_URL_ALT and the second entry of both arrays; editing one
     * copy leaves the others untouched.
     */
    public static final String FAVORITE_HOSPITAL_GET_URL = "http://backend.healthcare.example/api/v1/user/favorite/get/hospital/";
    /**
     * Same text as FAVORITE_DOCTOR_GET_URL_ALT and the first entry of both arrays.
     */
    public static final String FAVORITE_DOCTOR_GET_URL = "http://backend.healthcare.example/api/v1/user/favorite/get/doctor/";

    public static final String FAVORITE_HOSPITAL_ADD_URL = "http://backend.healthcare.example/api/v1/user/favorite/add/hospital/";
    public static final String FAVORITE_DOCTOR_ADD_URL = "http://backend.healthcare.example/api/v1/user/favorite/add/doctor/";

    /**
     * Same text as the third entry of FAVORITE_URLS and FAVORITE_URLS_ALT.
     */
    public static final String MY_HOME_URL = "http://backend.healthcare.example/api/v1/myhome/";

    public static final String IS_LOGIN_URL = "http://backend.healthcare.example/api/v1/account/isLogin/";
    /**
     * These base entries end in a slash, unlike the shorter list entries under the same base path
     * near the top, such as AREA_LIST_URL.
     */
    public static final String HOSPITAL_LIST_URL = "http://backend.healthcare.example/api/v1/base/hospital/list/";
    public static final String HOSPITAL_INFO_URL = "http://backend.healthcare.example/api/v1/base/hospital/info/";
    public static final String DEPARTMENT_LIST_URL = "http://backend.healthcare.example/api/v1/base/department/list/";
    public static final String DOCTOR_HOSPITAL_TIP_URL = "http://backend.healthcare.example/api/v1/base/doctor/hospitalTip/";
    public static final String STOP_DIAG_HOSPITAL_URL = "http://backend.healthcare.example/api/v1/register/stopdiag/hospital/";
    public static final String HOSPITAL_SEND_SMS_URL = "http://backend.healthcare.example/api/v1/base/hospital/sendSMS/";


    /**
     * Holds exactly the same text as FAVORITE_HOSPITAL_GET_URL, so code using either name reaches
     * the same endpoint; a change to one has to be copied to the other to keep them in step.
     */
    public static final String FAVORITE_HOSPITAL_GET_URL_ALT = "http://backend.healthcare.example/api/v1/user/favorite/get/hospital/";

    public static final String MESSAGE_LIST_URL = "http://backend.healthcare.example/api/v1/user/message/list";


    /**
     * Ends in a slash for an appended segment, while every other mycase entry in this class has
     * none.
     */
    public static final String CASE_EXISTS_CHECK_URL = "http://backend.healthcare.example/api/v1/mycase/checkIsExsitCase/";

    public static final String CASE_BASE_INFO_ADD_URL = "http://backend.healthcare.example/api/v1/mycase/addCaseBaseInfo";


    public static final String FAVORITE_DOCTORS_LIST_URL = "http://backend.healthcare.example/api/v1/user/favorite/doctors";

    public static final String FAVORITE_HOSPITALS_LIST_URL = "http://backend.healthcare.example/api/v1/user/favorite/hospitals";
    public static final String USER_CASE_INFO_URL = "http://backend.healthcare.example/api/v1/mycase/getUserCaseInfo";

    public static final String CASE_BASE_INFO_UPDATE_URL = "http://backend.healthcare.example/api/v1/mycase/updateCaseBaseInfo";

    public static final String NEWS_TAGS_URL = "http://backend.healthcare.example/api/v1/news/tags";
    public static final String CASE_IMAGE_UPLOAD_URL = "http://backend.healthcare.example/api/v1/mycase/imgUpload";
    public static final String VISIT_RECORD_ADD_URL = "http://backend.healthcare.example/api/v1/mycase/addVisitRecord";
    public static final String NEWS_LIST_ALL_URL = "http://backend.healthcare.example/api/v1/news/list/all";
    /**
     * NEWS_LIST_ALL_URL above is complete with no trailing slash, while this one stops at list/ so
     * the caller adds the last segment.
     */
    public static final String NEWS_LIST_URL = "http://backend.healthcare.example/api/v1/news/list/";

    /**
     * Shares its path with ORDER_REGISTRATION_URL except for the last word, and likewise ends in a
     * slash for an appended segment.
     */
    public static final String ORDER_DEREGISTRATION_URL = "http://backend.healthcare.example/api/v1/register/order/deregistration/";

    public static final String VISIT_RECORD_BY_DATE_URL = "http://backend.healthcare.example/api/v1/mycase/getVisitRecordByVisitDate";

    public static final String VISIT_RECORD_BY_ID_URL = "http://backend.healthcare.example/api/v1/mycase/viewVisitRecordById";
    public static final String VISIT_RECORD_UPDATE_URL = "http://backend.healthcare.example/api/v1/mycase/updateVisitRecord";

    public static final String SAVE_SUGGESTION_URL = "http://backend.healthcare.example/api/v1/suggestion/saveSuggestion";
    public static final String PATIENT_CAPTCHA_URL = "http://backend.healthcare.example/api/v1/register/patient/getCaptcha/";
    /**
     * final fixes only the array reference; any code can still overwrite an element, and every
     * reader of FAVORITE_URLS then sees the change. Index 0, 1 and 2 hold the same text as
     * FAVORITE_DOCTOR_GET_URL, FAVORITE_HOSPITAL_GET_URL and MY_HOME_URL, in that order.
     */
    public static final String[] FAVORITE_URLS = new String[]{
            "http://backend.healthcare.example/api/v1/user/favorite/get/doctor/",
            "http://backend.healthcare.example/api/v1/user/favorite/get/hospital/",
            "http://backend.healthcare.example/api/v1/myhome/"
    };

    public static final String DOCTOR_LIST_BY_NAME_URL = "http://backend.healthcare.example/api/v1/doctor/base/doctor/listByName";


    public static final String DOCTOR_ACTIVE_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/account/register/activeInfo";
    public static final String DOCTOR_AREA_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/base/area/list";
    /**
     * Ends in a slash and sits under the doctor path, while HOSPITAL_LIST_URL above is the
     * base-path endpoint with the same final words.
     */
    public static final String DOCTOR_HOSPITAL_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/base/hospital/list/";

    public static final String DOCTOR_HOSPITAL_SEARCH_URL = "http://backend.healthcare.example/api/v1/doctor/base/hosp/getListByKeywords";


    public static final String DOCTOR_LIST_URL = "http://backend.healthcare.example/api/v1/base/doctor/list/";

    public static final String DOCTOR_DEPARTMENT_TIP_URL = "http://backend.healthcare.example/api/v1/base/doctor/departmentTip/";
    /**
     * Same text as DEPARTMENT_INFO_URL.
     */
    public static final String DEPARTMENT_INFO_ALT_URL = "http://backend.healthcare.example/api/v1/base/department/info/";
    public static final String DOCTOR_INFO_URL = "http://backend.healthcare.example/api/v1/base/doctor/info/";
    public static final String RESOURCE_LIST_URL = "http://backend.healthcare.example/api/v1/register/resource/list/";



    /**
     * Begins with the whole RESOURCE_LIST_URL text followed by times/, so a startsWith check
     * against RESOURCE_LIST_URL would match both.
     */
    public static final String RESOURCE_TIMES_LIST_URL = "http://backend.healthcare.example/api/v1/register/resource/list/times/";

    public static final String MICROSTATION_HOSPITAL_URL = "http://backend.healthcare.example/api/v1/base/microstation/hosp/";

    public static final String NEWS_HOME_URL = "http://backend.healthcare.example/api/v1/news/home/";

    public static final String DOCTOR_LOGOUT_URL = "http://backend.healthcare.example/api/v1/doctor/account/login/logout/";

    public static final String RESET_CAPTCHA_URL = "http://backend.healthcare.example/api/v1/account/reset/getCaptcha/";

    public static final String RESET_VALIDATE_CAPTCHA_URL = "http://backend.healthcare.example/api/v1/account/reset/validateCaptcha/";



    public static final String UPDATE_FORGET_PASSWORD_URL = "http://backend.healthcare.example/api/v1/account/updateForgetPassword/";

    public static final String SEARCH_FILTER_GRADED_DOCTOR_URL = "http://backend.healthcare.example/api/v1/search/query/filterGraded/doctor";

    /**
     * Every other search entry here begins with this text; SEARCH_FILTER_URL ends in a slash for
     * an appended segment, while the two filterGraded entries do not.
     */
    public static final String SEARCH_URL = "http://backend.healthcare.example/api/v1/search/query";

    public static final String SEARCH_FILTER_GRADED_HOSPITAL_URL = "http://backend.healthcare.example/api/v1/search/query/filterGraded/hospital";

    public static final String SEARCH_FILTER_URL = "http://backend.healthcare.example/api/v1/search/query/filter/";

    public static final String GUIDE_BODY_LIST_URL = "http://backend.healthcare.example/api/v1/guide/body/list";

    public static final String PATIENT_LIST_URL = "http://backend.healthcare.example/api/v1/register/patient/list/";
    /**
     * Ends in bodyId=, so the caller appends the body id as the query value; text holding
     * characters such as & or spaces would need URL encoding first, since it lands straight in the
     * query string.
     */
    public static final String DISEASE_BY_BODY_URL = "http://backend.healthcare.example/api/v1/guide/disease/getByBodyId?bodyId=";
    public static final String PATIENT_ADD_URL = "http://backend.healthcare.example/api/v1/register/patient/add/";

    public static final String PATIENT_DELETE_URL = "http://backend.healthcare.example/api/v1/register/patient/del/";

    /**
     * Like DISEASE_BY_BODY_URL, this and the next entry end in a query key and an equals sign,
     * ready for the id value to be appended.
     */
    public static final String GUIDE_BY_DISEASE_URL = "http://backend.healthcare.example/api/v1/guide/guide/getByDiseaseId?diseaseId=";
    public static final String GUIDE_LIST_BY_PARENT_URL = "http://backend.healthcare.example/api/v1/guide/guide/listByPId?parentId=";

    public static final String ORDER_LIST_URL = "http://backend.healthcare.example/api/v1/register/order/list/";

    public static final String ORDER_INFO_URL = "http://backend.healthcare.example/api/v1/register/order/info/";
    /**
     * Same text as FAVORITE_DOCTOR_GET_URL.
     */
    public static final String FAVORITE_DOCTOR_GET_URL_ALT = "http://backend.healthcare.example/api/v1/user/favorite/get/doctor/";
    /**
     * BASE_URL followed by /api, written as its own literal with no trailing slash, so any path
     * joined to it needs its own leading slash; none of the full addresses here read it.
     */
    public static final String API_BASE_URL = "http://backend.healthcare.example/api";



    public static final String EXTRA_RESOURCE_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/extra/extraResource/getList";

    public static final String FREE_CONSULTATION_ALL_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/freeConsultation/getAllList";

    public static final String FREE_CONSULTATION_MY_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/freeConsultation/getListByMe";

    public static final String FREE_CONSULTATION_DELETE_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/freeConsultation/delete";

    public static final String MY_DOCTOR_MESSAGE_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/doctor/myDoctor/findMyMessageList";

    public static final String MY_DOCTOR_BATCH_READ_URL = "http://backend.healthcare.example/api/v1/doctor/doctor/myDoctor/batchRead";

    /**
     * Ends in a slash for an appended segment, while the message list and batch read entries above
     * it do not.
     */
    public static final String MY_DOCTOR_UPDATE_URL = "http://backend.healthcare.example/api/v1/doctor/doctor/myDoctor/update/";

    public static final String REGISTER_ACTIVATED_URL = "http://backend.healthcare.example/api/v1/doctor/account/login/registerActivated";



    /**
     * Shares the login path with REGISTER_ACTIVATED_URL and differs only in its last word.
     */
    public static final String LOGIN_ACTIVATED_URL = "http://backend.healthcare.example/api/v1/doctor/account/login/loginActivated";
    public static final String ACCOUNT_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/finance/account/getAccountInfo";
    public static final String BANK_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/finance/bank/list";
    public static final String BANK_ADD_URL = "http://backend.healthcare.example/api/v1/doctor/finance/bank/add";
    public static final String WITHDRAWAL_APPLY_URL = "http://backend.healthcare.example/api/v1/doctor/finance/withdrawal/apply";
    public static final String ORDER_COUNT_URL = "http://backend.healthcare.example/api/v1/doctor/finance/order/getOrderCount";
    public static final String ORDER_AMOUNT_URL = "http://backend.healthcare.example/api/v1/doctor/finance/order/getOrderAmount";
    public static final String WITHDRAWAL_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/finance/withdrawal/list";

    /**
     * WITHDRAWAL_DETAILS_URL and INCOME_DETAILS_URL end in a slash for an appended segment, while
     * the list, count and amount entries around them do not.
     */
    public static final String WITHDRAWAL_DETAILS_URL = "http://backend.healthcare.example/api/v1/doctor/finance/withdrawal/details/";
    public static final String INCOME_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/finance/income/getIncomeList";
    public static final String INCOME_DETAILS_URL = "http://backend.healthcare.example/api/v1/doctor/finance/income/details/";
    public static final String BANK_DELETE_URL = "http://backend.healthcare.example/api/v1/doctor/finance/bank/delete";

    public static final String CHARGE_CONSULTATION_ORDER_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/chargeConsultation/orderList/";

    public static final String CHARGE_CONSULTATION_DETAILS_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/chargeConsultation/details/";
    public static final String CHARGE_CONSULTATION_RONGLIANYUN_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/chargeConsultation/ronglianyunInfo/";

    /**
     * Unlike its neighbours, this path has no doctor segment after v1, so it sits under the
     * general consultation path rather than the doctor one.
     */
    public static final String CHARGE_CONSULTATION_DOCTOR_DETAILS_URL = "http://backend.healthcare.example/api/v1/consultation/chargeConsultation/doctorDetails/";

    public static final String DOCTOR_SERVICES_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/chargeConsultation/getDoctorServices";
    public static final String SAVE_SERVICE_PRICE_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/chargeConsultation/saveServicePrice";
    public static final String GRADE_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/base/grade/list";
    /**
     * Under the common path rather than the doctor one, with no trailing slash.
     */
    public static final String FILE_UPLOAD_URL = "http://backend.healthcare.example/api/v1/common/file/upload";
    public static final String ACTIVE_IMAGE_URL = "http://backend.healthcare.example/api/v1/doctor/account/register/activeImg";
    public static final String SAVE_MY_CARD_ADDRESS_URL = "http://backend.healthcare.example/api/v1/doctor/doctor/myDoctor/saveMyCardAddress";

    public static final String ARTICLE_ADD_URL = "http://backend.healthcare.example/api/v1/doctor/article/article/add";
    public static final String ARTICLE_UPDATE_URL = "http://backend.healthcare.example/api/v1/doctor/article/article/update";
    public static final String ARTICLE_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/article/article/getList";
    /**
     * ARTICLE_DELETE_URL and ARTICLE_FIND_BY_ID_URL end in a slash for an appended segment; add,
     * update and getList do not.
     */
    public static final String ARTICLE_DELETE_URL = "http://backend.healthcare.example/api/v1/doctor/article/article/delete/";
    public static final String ARTICLE_FIND_BY_ID_URL = "http://backend.healthcare.example/api/v1/doctor/article/article/findById/";

    /**
     * The mySettings and myDoctor get/save pairs have no trailing slash and differ only in their
     * final word.
     */
    public static final String MY_SETTINGS_GET_URL = "http://backend.healthcare.example/api/v1/doctor/service/mySettings/get";
    public static final String MY_SETTINGS_SAVE_URL = "http://backend.healthcare.example/api/v1/doctor/service/mySettings/save";
    public static final String MY_DOCTOR_GET_URL = "http://backend.healthcare.example/api/v1/doctor/doctor/myDoctor/get";
    public static final String MY_DOCTOR_SAVE_URL = "http://backend.healthcare.example/api/v1/doctor/doctor/myDoctor/save";
    public static final String FEEDBACK_URL = "http://backend.healthcare.example/api/v1/doctor/common/common/feedback";
    /**
     * Ends in a slash, so the caller appends the city code as a path segment.
     */
    public static final String AREA_BY_BAIDU_CODE_URL = "http://backend.healthcare.example/api/v1/base/area/getByBaiduCityCode/";
    /**
     * Starts with a slash and has no trailing one; joining it after a root that ends in a slash
     * gives a double slash.
     */
    public static final String APP_DIR = "/pavo";
    /**
     * Built from APP_DIR at compile time, giving /pavo/html; it is the only entry here derived
     * from another, so editing APP_DIR moves it too.
     */
    public static final String APP_HTML_DIR = APP_DIR + "/html";
    /**
     * PICTURE_DIR and CAMERA_DIR end in a slash so a file name can follow directly, whereas
     * APP_DIR and DCIM_DIR do not.
     */
    public static final String PICTURE_DIR = "/picture/";
    public static final String DCIM_DIR = "/DCIM";
    /**
     * Written out in full rather than built from DCIM_DIR, though it starts with the same text;
     * editing DCIM_DIR does not change it.
     */
    public static final String CAMERA_DIR = "/DCIM/Camera/";

    public static final String RESERVATION_VISIT_RECORD_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/register/order/getReservationVisitRecordList";


    /**
     * Ends in a slash for an appended segment, while the reservation list entry above does not.
     */
    public static final String RESERVATION_ORDER_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/register/order/info/";

    public static final String PATIENT_CASE_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/patient/patientCase/getPatientCaseInfo";

    /**
     * PATIENT_CASE_LIST_URL and VISIT_RECORD_INFO_URL end in a slash for an appended segment; the
     * case info and edit entries do not.
     */
    public static final String PATIENT_CASE_LIST_URL = "http://backend.healthcare.example/api/v1/doctor/patient/patientCase/viewPatientCaseList/";

    public static final String VISIT_RECORD_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/patient/patientCase/viewVisitRecordInfo/";
    public static final String EDIT_VISIT_RECORD_URL = "http://backend.healthcare.example/api/v1/doctor/patient/patientCase/editVisitRecord";
    /**
     * ABOUT_US_URL and USER_PROTOCOL_URL point at static HTML pages outside the api path and take
     * no appended value.
     */
    public static final String ABOUT_US_URL = "http://backend.healthcare.example/static/html/doctor/about_us.html";

    public static final String SET_SERVICE_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/chargeConsultation/setService";
    /**
     * Plain word with no slash or separator; any joining character has to come from the code that
     * combines it with other text.
     */
    public static final String CHAT_PREFIX = "pavodocchat";
    public static final String USER_PROTOCOL_URL = "http://backend.healthcare.example/static/html/doctor/userProtocol.html";
    public static final String REGISTER_CAPTCHA_URL = "http://backend.healthcare.example/api/v1/doctor/account/register/getCaptcha/";
    public static final String REGISTER_VALIDATE_CAPTCHA_URL = "http://backend.healthcare.example/api/v1/doctor/account/register/validateCaptcha/";
    public static final String CHECK_USERNAME_URL = "http://backend.healthcare.example/api/v1/doctor/account/register/checkUsername/";
    public static final String SAVE_ACCOUNT_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/account/register/saveAccountInfo/";
    /**
     * Unlike the neighbouring register entries, this sits under the account path with no doctor
     * segment.
     */
    public static final String UPDATE_ACCOUNT_INFO_URL = "http://backend.healthcare.example/api/v1/account/register/updateAcountInfo/";

    /**
     * No trailing slash, while the captcha, validation and password entries after it end in one.
     */
    public static final String LOGIN_URL = "http://backend.healthcare.example/api/v1/doctor/account/login/login";
    public static final String LOGIN_CAPTCHA_URL = "http://backend.healthcare.example/api/v1/doctor/account/login/getCaptcha/";
    public static final String LOGIN_VALIDATE_CAPTCHA_URL = "http://backend.healthcare.example/api/v1/doctor/account/login/validateCaptcha/";
    public static final String LOGIN_UPDATE_FORGET_PASSWORD_URL = "http://backend.healthcare.example/api/v1/doctor/account/login/updateForgetPassword/";
    public static final String UPDATE_PASSWORD_URL = "http://backend.healthcare.example/api/v1/doctor/account/register/updatePassword/";

    public static final String USER_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/base/doctor/getUserInfo";

    public static final String SERVICE_STATUS_URL = "http://backend.healthcare.example/api/v1/doctor/service/service/getStatus";

    public static final String SERVICE_FIND_BY_DAYS_URL = "http://backend.healthcare.example/api/v1/doctor/service/service/findByDays";
    public static final String SERVICE_FIND_BY_DATE_URL = "http://backend.healthcare.example/api/v1/doctor/service/service/findServiceByDate";

    /**
     * Ends in a slash for an appended segment, while the status and find entries above do not.
     */
    public static final String SERVICE_CLEAN_NUM_URL = "http://backend.healthcare.example/api/v1/doctor/service/service/cleanNum/";
    /**
     * Same text as EXTRA_RESOURCE_LIST_URL.
     */
    public static final String EXTRA_RESOURCE_LIST_ALT_URL = "http://backend.healthcare.example/api/v1/doctor/extra/extraResource/getList";

    /**
     * EXTRA_RESOURCE_INFO_URL and EXTRA_RESOURCE_CANCEL_URL end in a slash for an appended
     * segment; the address and agree/disagree entries between them do not.
     */
    public static final String EXTRA_RESOURCE_INFO_URL = "http://backend.healthcare.example/api/v1/doctor/extra/extraResource/getInfo/";

    public static final String RETRIEVE_ADDRESS_URL = "http://backend.healthcare.example/api/v1/doctor/extra/extraResource/getRetrieveAddress";

    public static final String HANDLE_AGREE_URL = "http://backend.healthcare.example/api/v1/doctor/extra/extraResource/handleAgree";

    public static final String HANDLE_DISAGREE_URL = "http://backend.healthcare.example/api/v1/doctor/extra/extraResource/handleDisagree";

    public static final String EXTRA_RESOURCE_CANCEL_URL = "http://backend.healthcare.example/api/v1/doctor/extra/extraResource/cancel/";

    public static final String FREE_CONSULTATION_FIND_URL = "http://backend.healthcare.example/api/v1/doctor/consultation/freeConsultation/findFreeConsultation";
    /**
     * Holds the same three strings in the same order as FAVORITE_URLS but is a separate array
     * object, so overwriting an element in one leaves the other unchanged.
     */
    public static final String[] FAVORITE_URLS_ALT = new String[]{
            "http://backend.healthcare.example/api/v1/user/favorite/get/doctor/",
            "http://backend.healthcare.example/api/v1/user/favorite/get/hospital/",
            "http://backend.healthcare.example/api/v1/myhome/"
    };

}
