package com.cydavio.bouncysquirrel;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int backgroung=0x7f050000;
        public static final int heading=0x7f050002;
        public static final int thumbnail=0x7f050001;
        public static final int you=0x7f050003;
    }
    public static final class drawable {
        public static final int close=0x7f020000;
        public static final int facebook_icon=0x7f020001;
        public static final int fbicon=0x7f020002;
        public static final int ic_action_search=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int leaderboard=0x7f020005;
        public static final int twittericon=0x7f020006;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_id=0x7f040004;
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int leaderBoardID=0x7f040005;
        public static final int menu_settings=0x7f040002;
        public static final int title_activity_main=0x7f040003;
    }
}
