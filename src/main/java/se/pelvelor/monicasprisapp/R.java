package se.pelvelor.monicasprisapp;

public final class R {
    public static final class array {
        public static final int extra_array=0x7f070000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0010;
        public static final int extra_spinner=0x7f0a000b;
        public static final int extrapris=0x7f0a000c;
        public static final int grund=0x7f0a000d;
        public static final int grundpris=0x7f0a000e;
        public static final int kilometer=0x7f0a0005;
        public static final int km_kr=0x7f0a0007;
        public static final int kmpris=0x7f0a0006;
        public static final int minuter=0x7f0a0008;
        public static final int sum_kr=0x7f0a000f;
        public static final int tariff1=0x7f0a0001;
        public static final int tariff2=0x7f0a0002;
        public static final int tariff4=0x7f0a0003;
        public static final int tariff5=0x7f0a0004;
        public static final int tariffval=0x7f0a0000;
        public static final int tid_kr=0x7f0a000a;
        public static final int tidpris=0x7f0a0009;
    }
    public static final class integer {
        public static final int akt_tariff=0x7f060001;
        public static final int extrapris0=0x7f060002;
        public static final int sparad_tariff=0x7f060000;
    }
    public static final class layout {
        public static final int activity_display_message=0x7f030000;
        public static final int activity_display_result=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_visa_tariffer=0x7f030003;
        public static final int ursprunglig_activity_main_rel_layout=0x7f030004;
    }
    public static final class menu {
        public static final int display_message=0x7f090000;
        public static final int display_result=0x7f090001;
        public static final int main=0x7f090002;
        public static final int spinner=0x7f090003;
        public static final int visa_tariffer=0x7f090004;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int button_send=0x7f05000f;
        public static final int button_send2=0x7f050010;
        public static final int centralenpris=0x7f05002e;
        public static final int edit_message=0x7f050003;
        public static final int grund=0x7f05000d;
        /**  grundpriser
         */
        public static final int grundpris1=0x7f05001c;
        public static final int grundpris2=0x7f05001d;
        public static final int grundpris4=0x7f05001e;
        public static final int grundpris5=0x7f05001f;
        public static final int hello_world=0x7f050002;
        public static final int kilometer=0x7f050004;
        public static final int km_text=0x7f05000a;
        /**  kilometer- och tidpriser
         */
        public static final int kmpris1=0x7f050020;
        public static final int kmpris2=0x7f050021;
        public static final int kmpris4=0x7f050022;
        public static final int kmpris5=0x7f050023;
        public static final int kr=0x7f050009;
        public static final int lika=0x7f050006;
        public static final int lvpris=0x7f05002f;
        public static final int plus=0x7f050007;
        public static final int result_text1=0x7f05002a;
        public static final int result_text2=0x7f05002b;
        public static final int result_text3=0x7f05002c;
        public static final int result_text4=0x7f05002d;
        public static final int rubriktext=0x7f050012;
        public static final int streck=0x7f050008;
        public static final int sum=0x7f05000e;
        public static final int tabtext1=0x7f050018;
        public static final int tabtext2=0x7f050019;
        public static final int tabtext4=0x7f05001a;
        public static final int tabtext5=0x7f05001b;
        public static final int tariff1=0x7f050014;
        public static final int tariff2=0x7f050015;
        public static final int tariff4=0x7f050016;
        public static final int tariff5=0x7f050017;
        public static final int tid=0x7f050005;
        public static final int tid_text=0x7f05000b;
        public static final int tid_text2=0x7f05000c;
        public static final int tidpris1=0x7f050024;
        public static final int tidpris2=0x7f050025;
        public static final int tidpris4=0x7f050026;
        public static final int tidpris5=0x7f050027;
        public static final int title_activity_display_message=0x7f050011;
        public static final int title_activity_display_result=0x7f050028;
        public static final int title_activity_spinner=0x7f050030;
        public static final int title_activity_visa_tariffer=0x7f050013;
        public static final int vald_tariff_text=0x7f050029;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
