package com.jalsatec.propertywork;

public final class R {
    public static final class anim {
        public static final int pop_fade_out=0x7f040000;
        public static final int push_bottom_in=0x7f040001;
        public static final int push_bottom_out=0x7f040002;
        public static final int push_fade_in=0x7f040003;
    }
    public static final class attr {
        public static final int numberPickerStyle=0x7f010000;
        /** Color of the solid color to apply.
         */
        public static final int solidColor=0x7f010001;
        /** Specifies the drawable used for the selection divider.
         */
        public static final int selectionDivider=0x7f010002;
        /** The height of the selection divider.
         */
        public static final int selectionDividerHeight=0x7f010003;
        /** The distance between the two selection dividers.
         */
        public static final int selectionDividersDistance=0x7f010004;
        /** The min height.
         */
        public static final int internalMinHeight=0x7f010005;
        /** The max height.
         */
        public static final int internalMaxHeight=0x7f010006;
        /** The min width.
         */
        public static final int internalMinWidth=0x7f010007;
        /** The max width.
         */
        public static final int internalMaxWidth=0x7f010008;
        /** The layout of the number picker.
         */
        public static final int internalLayout=0x7f010009;
        public static final int virtualButtonPressedDrawable=0x7f01000a;
    }
    public static final class color {
        public static final int transparent=0x7f050000;
        public static final int white=0x7f050001;
        public static final int black=0x7f050002;
        public static final int gray=0x7f050003;
        public static final int red=0x7f050004;
        public static final int pdgray=0x7f050005;
        public static final int common_bg=0x7f050006;
        public static final int blue=0x7f050007;
        /** text custom color
         */
        public static final int text=0x7f050008;
        public static final int province_line_border=0x7f050009;
        public static final int tb_munion_item_force=0x7f05000a;
    }
    public static final class dimen {
        public static final int more_item_height=0x7f080000;
        public static final int more_item_text_size=0x7f080001;
        public static final int topbar_center_text_size=0x7f080002;
        public static final int topbar_left_text_size=0x7f080003;
        public static final int button_text_size=0x7f080004;
        public static final int input_text_size=0x7f080005;
        public static final int dialog_content_text_size=0x7f080006;
        public static final int dialog_title_text_size=0x7f080007;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int addgoods=0x7f020001;
        public static final int anim_loading=0x7f020002;
        public static final int baoxue=0x7f020003;
        public static final int baoyu=0x7f020004;
        public static final int bingbao=0x7f020005;
        public static final int blue_btn_commit_normal=0x7f020006;
        public static final int blue_btn_login=0x7f020007;
        public static final int blue_btn_normal=0x7f020008;
        public static final int blue_btn_txt_normal=0x7f020009;
        public static final int blues_btn_commit=0x7f02000a;
        public static final int blues_btn_login=0x7f02000b;
        public static final int blues_gray_commit=0x7f02000c;
        public static final int clear_txt=0x7f02000d;
        public static final int code_logo=0x7f02000e;
        public static final int commit_ed=0x7f02000f;
        public static final int commit_ing=0x7f020010;
        public static final int dafeng=0x7f020011;
        public static final int dayu=0x7f020012;
        public static final int dianhua_normal=0x7f020013;
        public static final int dianhua_press=0x7f020014;
        public static final int edit=0x7f020015;
        public static final int edittext_white=0x7f020016;
        public static final int empty_dot=0x7f020017;
        public static final int full_dot=0x7f020018;
        public static final int gray_btn_login=0x7f020019;
        public static final int gray_btn_txt_normal=0x7f02001a;
        public static final int icon=0x7f02001b;
        public static final int icon2=0x7f02001c;
        public static final int iconfont_dianhua=0x7f02001d;
        public static final int item_background_holo_dark=0x7f02001e;
        public static final int item_background_holo_light=0x7f02001f;
        public static final int leizhenyu=0x7f020020;
        public static final int leizhenyubingbao=0x7f020021;
        public static final int list_focused_holo=0x7f020022;
        public static final int list_line=0x7f020023;
        public static final int list_longpressed_holo=0x7f020024;
        public static final int list_pressed_holo_dark=0x7f020025;
        public static final int list_pressed_holo_light=0x7f020026;
        public static final int list_selector_background_transition_holo_dark=0x7f020027;
        public static final int list_selector_background_transition_holo_light=0x7f020028;
        public static final int list_selector_disabled_holo_dark=0x7f020029;
        public static final int list_selector_disabled_holo_light=0x7f02002a;
        public static final int login_pass1=0x7f02002b;
        public static final int login_pass2=0x7f02002c;
        public static final int login_top=0x7f02002d;
        public static final int login_user1=0x7f02002e;
        public static final int login_user2=0x7f02002f;
        public static final int logout_normal=0x7f020030;
        public static final int logout_pressed=0x7f020031;
        public static final int lukuang=0x7f020032;
        public static final int network_error=0x7f020033;
        public static final int np_numberpicker_selection_divider=0x7f020034;
        public static final int page=0x7f020035;
        public static final int page_indicator_focused=0x7f020036;
        public static final int page_indicator_unfocused=0x7f020037;
        public static final int page_now=0x7f020038;
        public static final int payright=0x7f020039;
        public static final int playvideo=0x7f02003a;
        public static final int qiangshacenbao=0x7f02003b;
        public static final int qing=0x7f02003c;
        public static final int renwu_nomal=0x7f02003d;
        public static final int renwu_press=0x7f02003e;
        public static final int sec_alert=0x7f02003f;
        public static final int sec_btn_normal=0x7f020040;
        public static final int sec_btn_press=0x7f020041;
        public static final int sec_div_line=0x7f020042;
        public static final int sec_dlg_bg=0x7f020043;
        public static final int sec_update_waiting=0x7f020044;
        public static final int shachenbao=0x7f020045;
        public static final int splash=0x7f020046;
        public static final int splash2=0x7f020047;
        public static final int start_app_anim1=0x7f020048;
        public static final int start_app_anim2=0x7f020049;
        public static final int start_app_anim3=0x7f02004a;
        public static final int start_app_anim4=0x7f02004b;
        public static final int start_app_anim5=0x7f02004c;
        public static final int start_app_anim6=0x7f02004d;
        public static final int start_app_anim7=0x7f02004e;
        public static final int start_app_anim8=0x7f02004f;
        public static final int style_dianhua_btn=0x7f020050;
        public static final int style_edittext_white=0x7f020051;
        public static final int style_logout=0x7f020052;
        public static final int style_renwu_btn=0x7f020053;
        public static final int style_sec_btn=0x7f020054;
        public static final int style_topbar_left=0x7f020055;
        public static final int subtraction=0x7f020056;
        public static final int tb_munion_icon=0x7f020057;
        public static final int tb_munion_item_selector=0x7f020058;
        public static final int topbar_left_normal=0x7f020059;
        public static final int topbar_left_pressed=0x7f02005a;
        public static final int txtbtn_black_blue=0x7f02005b;
        public static final int umeng_common_gradient_green=0x7f02005c;
        public static final int umeng_common_gradient_orange=0x7f02005d;
        public static final int umeng_common_gradient_red=0x7f02005e;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f02005f;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020060;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020061;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020062;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020063;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020064;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020065;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020066;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020067;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020068;
        public static final int umeng_update_button_check_selector=0x7f020069;
        public static final int umeng_update_button_close_bg_selector=0x7f02006a;
        public static final int umeng_update_button_ok_bg_focused=0x7f02006b;
        public static final int umeng_update_button_ok_bg_normal=0x7f02006c;
        public static final int umeng_update_button_ok_bg_selector=0x7f02006d;
        public static final int umeng_update_button_ok_bg_tap=0x7f02006e;
        public static final int umeng_update_close_bg_normal=0x7f02006f;
        public static final int umeng_update_close_bg_tap=0x7f020070;
        public static final int umeng_update_dialog_bg=0x7f020071;
        public static final int umeng_update_title_bg=0x7f020072;
        public static final int umeng_update_wifi_disable=0x7f020073;
        public static final int wheel_bg=0x7f020074;
        public static final int wheel_val=0x7f020075;
        public static final int worker_icon=0x7f020076;
        public static final int wumai=0x7f020077;
        public static final int xiaowu=0x7f020078;
        public static final int xiaoxue=0x7f020079;
        public static final int xiaoyu=0x7f02007a;
        public static final int yangsha=0x7f02007b;
        public static final int yejianduiyun=0x7f02007c;
        public static final int yejianduoyun=0x7f02007d;
        public static final int yejianqing=0x7f02007e;
        public static final int yejianwu=0x7f02007f;
        public static final int yejianzhenxue=0x7f020080;
        public static final int yejianzhenyu=0x7f020081;
        public static final int yin=0x7f020082;
        public static final int yujiaxue=0x7f020083;
        public static final int zhenxue=0x7f020084;
        public static final int zhenyu=0x7f020085;
        public static final int zhongwu=0x7f020086;
        public static final int zhongxue=0x7f020087;
    }
    public static final class id {
        public static final int CacleSelect=0x7f060002;
        public static final int ConfirmSelect=0x7f060003;
        public static final int DatePicker=0x7f060004;
        public static final int TimePicker=0x7f060005;
        public static final int ll=0x7f060006;
        public static final int subRepairLinearLayout=0x7f060007;
        public static final int subRepairTextView=0x7f060008;
        public static final int subRepairImage=0x7f060009;
        public static final int subRepairPriceTextView=0x7f06000a;
        public static final int subRepairUnitsTextView=0x7f06000b;
        public static final int IncludeMainTopBarInclude=0x7f06000c;
        public static final int view_network_error=0x7f06000d;
        public static final int subRepairListView=0x7f06000e;
        public static final int empty_tv=0x7f06000f;
        public static final int mVideoLinearLayout=0x7f060010;
        public static final int videoProgressBar=0x7f060012;
        public static final int mProgrebarLinearLayout=0x7f060011;
        public static final int VideoView01=0x7f060013;
        public static final int app_pop_rl=0x7f060014;
        public static final int img_ll=0x7f060015;
        public static final int pop_img_gallery=0x7f060016;
        public static final int pop_dot_list=0x7f060017;
        public static final int Cancel=0x7f060018;
        public static final int Confirm=0x7f060019;
        public static final int datePicker=0x7f06001a;
        public static final int timePicker=0x7f06001b;
        public static final int topbar_left=0x7f06001c;
        public static final int topbar_txt=0x7f06001d;
        public static final int topbar_right=0x7f06001e;
        public static final int topbar_button_right=0x7f06001f;
        public static final int DateTextView=0x7f060020;
        public static final int Date_day_TextView=0x7f060021;
        public static final int Date_weekday_TextView=0x7f060022;
        public static final int TianqiImageView=0x7f060023;
        public static final int WenduTextView=0x7f060025;
        public static final int TianQiTextView=0x7f060026;
        public static final int DiZhiTextView=0x7f060024;
        public static final int product_list_item_bg=0x7f060027;
        public static final int LeixingTextView=0x7f060028;
        public static final int RoomTextView=0x7f060029;
        public static final int LoginLogoLinearLayout=0x7f06002b;
        public static final int imageView1=0x7f06002c;
        public static final int BodyTextView=0x7f06002a;
        public static final int login=0x7f06002d;
        public static final int userName=0x7f06002e;
        public static final int userName_clear_btn=0x7f06002f;
        public static final int userNameImage=0x7f060030;
        public static final int UserPassword=0x7f060031;
        public static final int UserPassword_clear_btn=0x7f060032;
        public static final int UserPasswordImage=0x7f060033;
        public static final int LoginCheckBox=0x7f060034;
        public static final int map=0x7f060036;
        public static final int loginButton=0x7f060035;
        public static final int WorkerIconImageView=0x7f060037;
        public static final int WorkderNameTextView=0x7f060038;
        public static final int TuichuTextView=0x7f060039;
        public static final int view=0x7f06003a;
        public static final int circleTextview=0x7f06003b;
        public static final int renwuImageView=0x7f06003c;
        public static final int image_error_icon=0x7f06003d;
        public static final int addMoneyImageView=0x7f060085;
        public static final int extraMoneyEditText=0x7f060088;
        public static final int dialog_button_1=0x7f060041;
        public static final int dialog_button_2=0x7f060042;
        public static final int normal_dialog_content=0x7f06003f;
        public static final int normal_dialog_title=0x7f06003e;
        public static final int normal_dialog_2=0x7f060040;
        public static final int normal_dialog_1=0x7f060043;
        public static final int dialog_button_3=0x7f060044;
        public static final int priceLinearLayout=0x7f060046;
        public static final int np__increment=0x7f060000;
        public static final int np__decrement=0x7f060001;
        public static final int np__numberpicker_input=0x7f060045;
        public static final int goods_name=0x7f060047;
        public static final int subtractionImage=0x7f060048;
        public static final int downloadProgress=0x7f060049;
        public static final int downloadCancel=0x7f06004a;
        public static final int popDialogTitleIcon=0x7f06004b;
        public static final int popDialogTitle=0x7f06004c;
        public static final int popDialogInfo=0x7f06004d;
        public static final int linearButtonLeft=0x7f06004e;
        public static final int ButtonOK=0x7f06004f;
        public static final int linearButtonRight=0x7f060050;
        public static final int ButtonCancel=0x7f060051;
        public static final int newFunText=0x7f060052;
        public static final int main_ll=0x7f060053;
        public static final int ad_image=0x7f060054;
        public static final int promoter_frame=0x7f060055;
        public static final int progress_frame=0x7f060056;
        public static final int loading=0x7f060058;
        public static final int status_msg=0x7f060057;
        public static final int umeng_common_icon_view=0x7f060059;
        public static final int umeng_common_notification_controller=0x7f06005a;
        public static final int umeng_common_rich_notification_continue=0x7f06005b;
        public static final int umeng_common_notification=0x7f06005d;
        public static final int umeng_common_rich_notification_cancel=0x7f06005c;
        public static final int umeng_common_progress_text=0x7f06005f;
        public static final int umeng_common_title=0x7f06005e;
        public static final int umeng_common_progress_bar=0x7f060060;
        public static final int umeng_update_frame=0x7f060061;
        public static final int umeng_update_wifi_indicator=0x7f060062;
        public static final int umeng_update_id_close=0x7f060063;
        public static final int umeng_update_id_check=0x7f060065;
        public static final int umeng_update_content=0x7f060064;
        public static final int umeng_update_id_ok=0x7f060066;
        public static final int umeng_update_id_cancel=0x7f060067;
        public static final int umeng_update_id_ignore=0x7f060068;
        public static final int list_title=0x7f060069;
        public static final int repairTypeListView=0x7f06006a;
        public static final int subRepairTypeListView=0x7f06006b;
        public static final int year=0x7f06006c;
        public static final int month=0x7f06006d;
        public static final int day=0x7f06006e;
        public static final int time=0x7f06006f;
        public static final int min=0x7f060070;
        public static final int sec=0x7f060071;
        public static final int app_info_all_rl=0x7f060072;
        public static final int all_view_sv=0x7f060073;
        public static final int DanhaoTextView=0x7f060077;
        public static final int FuwuTextView=0x7f060078;
        public static final int ErweimaImageView=0x7f060079;
        public static final int WeizhiTextView=0x7f06007a;
        public static final int DescribeTextView=0x7f06007b;
        public static final int RemarksTextView=0x7f06007c;
        public static final int RepairTimeTextView=0x7f06007d;
        public static final int RepairTimeButton=0x7f06007e;
        public static final int RepairTimeCommitButton=0x7f06007f;
        public static final int RepairTimeCommitedButton=0x7f060080;
        public static final int fixMoneyTextView=0x7f060081;
        public static final int add_goods_linearlayout=0x7f060082;
        public static final int add_linearlayout=0x7f060083;
        public static final int add_repairTypeName=0x7f060084;
        public static final int delMoneyImageView=0x7f060086;
        public static final int extraMoneyTextView=0x7f060087;
        public static final int describeMoneyTextView=0x7f060089;
        public static final int describeMoneyEditView=0x7f06008a;
        public static final int TotalPrice=0x7f06008b;
        public static final int commitButton=0x7f06008c;
        public static final int ShuomingTextView=0x7f06008d;
        public static final int VideoTextView=0x7f06008e;
        public static final int WorkderDetailVideo=0x7f06008f;
        public static final int frameLayout=0x7f060090;
        public static final int videoPlay=0x7f060091;
        public static final int WorkderTextView=0x7f060092;
        public static final int viewPages=0x7f060093;
        public static final int viewGroup=0x7f060094;
        public static final int WorkerDetailLinearLayout=0x7f060074;
        public static final int WorkerDetailLinearLayout2=0x7f060075;
        public static final int WorkerDetailLinearLayout3=0x7f060076;
        public static final int DianhuaImageView=0x7f060096;
        public static final int phoneLayout=0x7f060095;
        public static final int item_pic=0x7f060097;
        public static final int product_list_view=0x7f060098;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_main_popup=0x7f030001;
        public static final int activity_subrepair_item=0x7f030002;
        public static final int activity_subrepairtype=0x7f030003;
        public static final int activity_user_centre=0x7f030004;
        public static final int activity_video2=0x7f030005;
        public static final int appshare_app_pop=0x7f030006;
        public static final int date_time_fragment=0x7f030007;
        public static final int include_main_topbar=0x7f030008;
        public static final int include_main_weather=0x7f030009;
        public static final int listview_search_item=0x7f03000a;
        public static final int login=0x7f03000b;
        public static final int main_activity=0x7f03000c;
        public static final int network_error=0x7f03000d;
        public static final int normal_dialog=0x7f03000e;
        public static final int number_picker_with_selector_wheel=0x7f03000f;
        public static final int price_item=0x7f030010;
        public static final int sec_download_dialog=0x7f030011;
        public static final int sec_note_dialog=0x7f030012;
        public static final int sec_update_dialog=0x7f030013;
        public static final int splash=0x7f030014;
        public static final int tb_munion_aditem=0x7f030015;
        public static final int tb_munion_adview=0x7f030016;
        public static final int umeng_common_download_notification=0x7f030017;
        public static final int umeng_update_dialog=0x7f030018;
        public static final int view_select_subrepairtype_list=0x7f030019;
        public static final int wheel_date_picker=0x7f03001a;
        public static final int worker_detail=0x7f03001b;
        public static final int worker_detail_list_item=0x7f03001c;
        public static final int worker_list=0x7f03001d;
    }
    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int app_name2=0x7f090001;
        public static final int company_name=0x7f090002;
        public static final int word_name_hint=0x7f090003;
        public static final int word_input_password_hint=0x7f090004;
        public static final int button_login=0x7f090005;
        public static final int forget_password=0x7f090006;
        public static final int time_min=0x7f090007;
        public static final int time_hour=0x7f090008;
        public static final int time_day=0x7f090009;
        public static final int time_now=0x7f09000a;
        public static final int error_please_input_username=0x7f09000b;
        public static final int error_please_input_password=0x7f09000c;
        public static final int txt_tips=0x7f09000d;
        public static final int txt_tips_login_error=0x7f09000e;
        public static final int txt_back=0x7f09000f;
        public static final int txt_ok=0x7f090010;
        public static final int txt_confirm=0x7f090011;
        public static final int txt_cancel=0x7f090012;
        public static final int txt_loading=0x7f090013;
        public static final int user_center_name=0x7f090014;
        public static final int txt_danhao=0x7f090015;
        public static final int txt_leixing=0x7f090016;
        public static final int txt_weizhi=0x7f090017;
        public static final int txt_dizhi=0x7f090018;
        public static final int txt_fuwu=0x7f090019;
        public static final int txt_worker_list_title=0x7f09001a;
        public static final int update_available_title=0x7f09001b;
        public static final int update_available_info=0x7f09001c;
        public static final int update_available_buttonLeft=0x7f09001d;
        public static final int update_available_buttonRight=0x7f09001e;
        public static final int update_inavailable_title=0x7f09001f;
        public static final int update_inavailable_info=0x7f090020;
        public static final int update_error_title=0x7f090021;
        public static final int update_error_info=0x7f090022;
        public static final int update_error_info2=0x7f090023;
        public static final int update_wait_title=0x7f090024;
        public static final int tb_munion_tip_download_prefix=0x7f090025;
        public static final int umeng_common_icon=0x7f090034;
        public static final int umeng_common_info_interrupt=0x7f090027;
        public static final int umeng_common_action_info_exist=0x7f090026;
        public static final int umeng_common_action_pause=0x7f090028;
        public static final int umeng_common_action_continue=0x7f090029;
        public static final int umeng_common_action_cancel=0x7f09002a;
        public static final int umeng_common_download_notification_prefix=0x7f09002b;
        public static final int umeng_common_pause_notification_prefix=0x7f09002c;
        public static final int umeng_common_start_download_notification=0x7f09002d;
        public static final int umeng_common_start_patch_notification=0x7f09002e;
        public static final int umeng_common_network_break_alert=0x7f09002f;
        public static final int umeng_common_download_failed=0x7f090030;
        public static final int umeng_common_download_finish=0x7f090031;
        public static final int umeng_common_patch_finish=0x7f090032;
        public static final int umeng_common_silent_download_finish=0x7f090033;
        public static final int UMBreak_Network=0x7f090035;
        public static final int UMUpdateTitle=0x7f090036;
        public static final int UMNewVersion=0x7f090037;
        public static final int UMUpdateContent=0x7f090038;
        public static final int UMUpdateSize=0x7f090039;
        public static final int UMTargetSize=0x7f09003a;
        public static final int UMGprsCondition=0x7f09003b;
        public static final int UMUpdateNow=0x7f09003c;
        public static final int UMAppUpdate=0x7f09003d;
        public static final int UMIgnore=0x7f09003f;
        public static final int UMNotNow=0x7f09003e;
        public static final int UMToast_IsUpdating=0x7f090040;
        public static final int UMDialog_InstallAPK=0x7f090041;
        public static final int UMUpdateCheck=0x7f090042;
    }
    public static final class style {
        public static final int NPWidget=0x7f070000;
        public static final int NPWidget_NumberPicker=0x7f070001;
        public static final int NPWidget_Holo_NumberPicker=0x7f070002;
        public static final int NPWidget_Holo_Light_NumberPicker=0x7f070003;
        public static final int AnimationPreview=0x7f070004;
        public static final int address_dialog=0x7f070005;
        public static final int animStyleLoading=0x7f070006;
        public static final int chat_content_date_style=0x7f070008;
        public static final int chat_text_date_style=0x7f070007;
        public static final int chat_text_name_style=0x7f070009;
        public static final int normal_dialog=0x7f07000a;
        public static final int AnimBottom=0x7f07000b;
        public static final int SampleTheme_Light=0x7f07000c;
    }
    public static final class styleable {
        public static final int[] Gallery = {
            0x0101014c
        };
        public static final int Gallery_android_galleryItemBackground = 0;
        public static final int[] NumberPicker = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a
        };
        public static final int NumberPicker_solidColor = 0;
        public static final int NumberPicker_selectionDivider = 1;
        public static final int NumberPicker_selectionDividerHeight = 2;
        public static final int NumberPicker_selectionDividersDistance = 3;
        public static final int NumberPicker_internalMinHeight = 4;
        public static final int NumberPicker_internalMaxHeight = 5;
        public static final int NumberPicker_internalMinWidth = 6;
        public static final int NumberPicker_internalMaxWidth = 7;
        public static final int NumberPicker_internalLayout = 8;
        public static final int NumberPicker_virtualButtonPressedDrawable = 9;
    }
}
