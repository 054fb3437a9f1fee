package com.games.magiccubegame;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adUnitId = 2130771969;
    }
    public static final class drawable {
        public static final int a = 2130837504;
        public static final int ask = 2130837505;
        public static final int bg = 2130837506;
        public static final int c1 = 2130837507;
        public static final int c2 = 2130837508;
        public static final int c3 = 2130837509;
        public static final int c4 = 2130837510;
        public static final int c5 = 2130837511;
        public static final int c6 = 2130837512;
        public static final int color = 2130837513;
        public static final int color0 = 2130837514;
        public static final int color1 = 2130837515;
        public static final int color10 = 2130837516;
        public static final int color11 = 2130837517;
        public static final int color2 = 2130837518;
        public static final int color3 = 2130837519;
        public static final int color4 = 2130837520;
        public static final int color5 = 2130837521;
        public static final int color6 = 2130837522;
        public static final int color7 = 2130837523;
        public static final int color8 = 2130837524;
        public static final int color9 = 2130837525;
        public static final int colors = 2130837526;
        public static final int die = 2130837527;
        public static final int e = 2130837528;
        public static final int exit = 2130837529;
        public static final int f = 2130837530;
        public static final int facebook = 2130837531;
        public static final int googleplus = 2130837532;
        public static final int h = 2130837533;
        public static final int hide_menu = 2130837534;
        public static final int i = 2130837535;
        public static final int icon = 2130837536;
        public static final int mix = 2130837537;
        public static final int myad = 2130837538;
        public static final int n = 2130837539;
        public static final int n0 = 2130837540;
        public static final int n1 = 2130837541;
        public static final int n2 = 2130837542;
        public static final int n3 = 2130837543;
        public static final int n4 = 2130837544;
        public static final int n5 = 2130837545;
        public static final int n6 = 2130837546;
        public static final int n7 = 2130837547;
        public static final int n8 = 2130837548;
        public static final int n9 = 2130837549;
        public static final int ndot = 2130837550;
        public static final int ndotdot = 2130837551;
        public static final int next = 2130837552;
        public static final int no = 2130837553;
        public static final int number = 2130837554;
        public static final int p = 2130837555;
        public static final int pause = 2130837556;
        public static final int play = 2130837557;
        public static final int reset = 2130837558;
        public static final int s = 2130837559;
        public static final int s1 = 2130837560;
        public static final int s2 = 2130837561;
        public static final int s3 = 2130837562;
        public static final int s4 = 2130837563;
        public static final int s5 = 2130837564;
        public static final int s6 = 2130837565;
        public static final int score = 2130837566;
        public static final int sensor_off = 2130837567;
        public static final int sensor_on = 2130837568;
        public static final int settings = 2130837569;
        public static final int show_menu = 2130837570;
        public static final int sound_off = 2130837571;
        public static final int sound_on = 2130837572;
        public static final int stop = 2130837573;
        public static final int symbols = 2130837574;
        public static final int time = 2130837575;
        public static final int u = 2130837576;
        public static final int w1 = 2130837577;
        public static final int w2 = 2130837578;
        public static final int w3 = 2130837579;
        public static final int w4 = 2130837580;
        public static final int w5 = 2130837581;
        public static final int w6 = 2130837582;
        public static final int yes = 2130837583;
    }
    public static final class id {
        public static final int BANNER = 2131034112;
        public static final int IAB_BANNER = 2131034114;
        public static final int IAB_LEADERBOARD = 2131034115;
        public static final int IAB_MRECT = 2131034113;
        public static final int linearLayout = 2131034116;
    }
    public static final class layout {
        public static final int main = 2130903040;
    }
    public static final class raw {
        public static final int sound = 2130968576;
    }
    public static final class string {
        public static final int app_name = 2131099648;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView = { 0x7f010000,
                0x7f010001 };
        public static final int com_google_ads_AdView_adSize = 0;
        public static final int com_google_ads_AdView_adUnitId = 1;
    }
}
