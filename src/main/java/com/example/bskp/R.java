package com.example.bskp;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int bg_color=0x7f050001;
        public static final int black=0x7f050022;
        public static final int blue=0x7f050023;
        public static final int contents_text=0x7f050002;
        public static final int encode_view=0x7f050003;
        public static final int function_center_menu_not_selected=0x7f05001d;
        public static final int function_center_menu_selected=0x7f05001c;
        public static final int grgray=0x7f05001b;
        public static final int header=0x7f05001a;
        public static final int help_button_view=0x7f050004;
        public static final int help_view=0x7f050005;
        public static final int history_check_not_selected=0x7f05001f;
        public static final int history_check_not_selected2=0x7f050020;
        public static final int history_check_selected=0x7f05001e;
        public static final int possible_result_points=0x7f050006;
        public static final int result_image_border=0x7f050007;
        public static final int result_minor_text=0x7f050008;
        public static final int result_points=0x7f050009;
        public static final int result_text=0x7f05000a;
        public static final int result_view=0x7f05000b;
        public static final int sbc_header_text=0x7f05000c;
        public static final int sbc_header_view=0x7f05000d;
        public static final int sbc_layout_view=0x7f05000f;
        public static final int sbc_list_item=0x7f05000e;
        public static final int sbc_page_number_text=0x7f050010;
        public static final int sbc_snippet_text=0x7f050011;
        public static final int send=0x7f050021;
        public static final int share_text=0x7f050012;
        public static final int share_view=0x7f050013;
        public static final int status_text=0x7f050015;
        public static final int status_view=0x7f050014;
        public static final int transparent=0x7f050016;
        public static final int viewfinder_frame=0x7f050017;
        public static final int viewfinder_laser=0x7f050018;
        public static final int viewfinder_mask=0x7f050019;
        public static final int white=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int bs_kp_app_logo=0x7f020000;
        public static final int bs_kp_bq=0x7f020001;
        public static final int bs_kp_welcome=0x7f020002;
        public static final int bs_kp_xj=0x7f020003;
        public static final int circle_btn_camera_normal=0x7f020004;
        public static final int circle_btn_normal=0x7f020005;
        public static final int circle_btn_pressed=0x7f020006;
        public static final int fillet_gray_border_btn=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int selector_bg_btn=0x7f020009;
        public static final int shape=0x7f02000a;
        public static final int shape_wihte_frame=0x7f02000b;
        public static final int toolbar_bg_bmp=0x7f02000c;
        public static final int toolbar_bg_bq_bmp=0x7f02000d;
        public static final int toolbar_welcome_bmp=0x7f02000e;
        public static final int transparent=0x7f02000f;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f070010;
        public static final int TitleBackBtn=0x7f07004e;
        public static final int action_settings=0x7f070053;
        public static final int auto_focus=0x7f070004;
        public static final int btn_cancel_scan=0x7f070052;
        public static final int chukuSpinner01=0x7f07001d;
        public static final int chukubutton1=0x7f070020;
        public static final int chukubutton3=0x7f07001e;
        public static final int chukubutton4=0x7f07001a;
        public static final int chukueditText1=0x7f070019;
        public static final int chukutextView1=0x7f07001b;
        public static final int chukutextView4=0x7f070017;
        public static final int chukutextView6=0x7f07001f;
        public static final int chukuview1=0x7f07001c;
        public static final int close=0x7f070049;
        public static final int decode=0x7f070005;
        public static final int decode_failed=0x7f070006;
        public static final int decode_succeeded=0x7f070007;
        public static final int deletebutton3=0x7f070029;
        public static final int deletebutton4=0x7f070028;
        public static final int deletebuttonfanhui=0x7f07002a;
        public static final int deleteeditText2=0x7f070027;
        public static final int deletelay3=0x7f07002b;
        public static final int deletetextView1=0x7f070024;
        public static final int deletetextView2=0x7f070025;
        public static final int deletetv3=0x7f07002c;
        public static final int deleteview2=0x7f070026;
        public static final int denglu=0x7f070048;
        public static final int encode_failed=0x7f070008;
        public static final int encode_succeeded=0x7f070009;
        public static final int fillOrderLayoutPhone=0x7f070002;
        public static final int fillOrderLayoutUC=0x7f070001;
        public static final int fillOrderLine=0x7f070000;
        public static final int guanyutextView1=0x7f07002d;
        public static final int guanyutextView2=0x7f07002e;
        public static final int guanyutextView3=0x7f07002f;
        public static final int head_center_text=0x7f07004f;
        public static final int lanshouSpinner01=0x7f07003a;
        public static final int lanshouSpinner02=0x7f07003d;
        public static final int lanshoubutton1=0x7f070040;
        public static final int lanshoubutton14=0x7f070037;
        public static final int lanshoubutton3=0x7f07003e;
        public static final int lanshoubutton4=0x7f070032;
        public static final int lanshoueditText1=0x7f070031;
        public static final int lanshoueditText13=0x7f070035;
        public static final int lanshoutextView1=0x7f070038;
        public static final int lanshoutextView11=0x7f070033;
        public static final int lanshoutextView2=0x7f07003b;
        public static final int lanshoutextView4=0x7f070030;
        public static final int lanshoutextView6=0x7f07003f;
        public static final int lanshouview1=0x7f070039;
        public static final int launch_product_query=0x7f07000a;
        public static final int lay0=0x7f070022;
        public static final int lay12=0x7f070021;
        public static final int ljszbutton1=0x7f070047;
        public static final int ljszeditText1=0x7f070043;
        public static final int ljszeditText2=0x7f070046;
        public static final int ljsztextView1=0x7f070041;
        public static final int ljsztextView2=0x7f070044;
        public static final int lsview12=0x7f070034;
        public static final int lsview2=0x7f07003c;
        public static final int lsview4=0x7f070018;
        public static final int lxScrollView1=0x7f070016;
        public static final int lxTextView1=0x7f070013;
        public static final int lxbutton1=0x7f070011;
        public static final int lxbutton2=0x7f070012;
        public static final int lxlay0=0x7f070015;
        public static final int lxlay1=0x7f070014;
        public static final int preview_view=0x7f070050;
        public static final int quit=0x7f07000b;
        public static final int restart_preview=0x7f07000c;
        public static final int return_scan_result=0x7f07000d;
        public static final int rkcheckBox1=0x7f070036;
        public static final int search_book_contents_failed=0x7f07000e;
        public static final int search_book_contents_succeeded=0x7f07000f;
        public static final int shezhi=0x7f07004a;
        public static final int surfaceview=0x7f07004b;
        public static final int take=0x7f07004d;
        public static final int toolLayout=0x7f070003;
        public static final int tv1=0x7f07004c;
        public static final int tv12=0x7f070023;
        public static final int view1=0x7f070042;
        public static final int view2=0x7f070045;
        public static final int viewfinder_view=0x7f070051;
        public static final int lanshou=0x7f070054;
        public static final int chuku=0x7f070055;
        public static final int lixian=0x7f070056;
    }
    public static final class layout {
        public static final int acticity_lixianjilu=0x7f030000;
        public static final int activity_chuku=0x7f030001;
        public static final int activity_deleteform=0x7f030002;
        public static final int activity_guanyu=0x7f030003;
        public static final int activity_lanshou=0x7f030004;
        public static final int activity_ljsz=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_shibie=0x7f030007;
        public static final int custom_title=0x7f030008;
        public static final int zxing_camera=0x7f030009;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int beep=0x7f040000;
        public static final int query=0x7f040001;
        public static final int success=0x7f040002;
        public static final int success_new=0x7f040003;
        public static final int warning=0x7f040004;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int close=0x7f08000a;
        public static final int denglu=0x7f080009;
        public static final int gonghao=0x7f080005;
        public static final int gonghao_hint=0x7f080006;
        public static final int hello_world=0x7f080002;
        public static final int mima=0x7f080007;
        public static final int mima_hint=0x7f080008;
        public static final int shezhi=0x7f08000b;
        public static final int wangdian=0x7f080003;
        public static final int wangdian_hint=0x7f080004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int MyCustomTheme=0x7f090003;
        public static final int TitleBarBackground=0x7f090002;
        public static final int WelcomeStyle=0x7f090004;
    }
}
