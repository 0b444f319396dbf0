package io.openim.android.ouicalling;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_voice_call_avatar_outer_white = 2131165539;
        public static final int selector_camera = 2131166287;
        public static final int selector_mic = 2131166299;
        public static final int selector_speaker = 2131166305;

        private drawable() {
        }
    }

    public static final class id {
        public static final int answer = 2131230906;
        public static final int ask = 2131230916;
        public static final int audioCall = 2131230919;
        public static final int avatar = 2131230925;
        public static final int avatar2 = 2131230926;
        public static final int avatarRl = 2131230931;
        public static final int callingMenu = 2131231043;
        public static final int callingTips = 2131231044;
        public static final int callingTips2 = 2131231045;
        public static final int cameraControl = 2131231047;
        public static final int closeCamera = 2131231137;
        public static final int hangUp = 2131231481;
        public static final int headTips = 2131231483;
        public static final int home = 2131231509;
        public static final int localSpeakerVideoView = 2131231643;
        public static final int memberRecyclerView = 2131231704;
        public static final int micIsOn = 2131231754;
        public static final int micOn = 2131231755;
        public static final int name = 2131231825;
        public static final int name2 = 2131231826;
        public static final int reject = 2131232086;
        public static final int remoteSpeakerVideoView = 2131232089;
        public static final int remoteSpeakerVideoView2 = 2131232090;
        public static final int sAvatar = 2131232162;
        public static final int sTips = 2131232163;
        public static final int shrink = 2131232265;
        public static final int shrinkRemoteSpeakerVideoView = 2131232266;
        public static final int speakerIsOn = 2131232295;
        public static final int switchCamera = 2131232344;
        public static final int textView = 2131232400;
        public static final int timeTv = 2131232431;
        public static final int tips1 = 2131232435;
        public static final int tips2 = 2131232436;
        public static final int viewRenderers = 2131232546;
        public static final int voiceFrostedBg = 2131232564;
        public static final int waiting = 2131232581;
        public static final int zoomOut = 2131232603;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_demo = 2131427394;
        public static final int dialog_call = 2131427517;
        public static final int dialog_group_call = 2131427522;
        public static final int item_member_renderer = 2131427608;
        public static final int layout_call_invite = 2131427641;
        public static final int layout_float_view = 2131427648;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_answer = 2131623971;
        public static final int ic_close_camera = 2131624012;
        public static final int ic_hang_up = 2131624063;
        public static final int ic_mic_off = 2131624076;
        public static final int ic_mic_on = 2131624077;
        public static final int ic_mic_s_off = 2131624078;
        public static final int ic_mic_s_on = 2131624079;
        public static final int ic_open_camera = 2131624100;
        public static final int ic_speaker_off = 2131624111;
        public static final int ic_speaker_on = 2131624112;
        public static final int ic_switch_camera = 2131624114;
        public static final int icon_answer = 2131624149;
        public static final int icon_audio_close = 2131624151;
        public static final int icon_audio_open = 2131624153;
        public static final int icon_change_camera = 2131624181;
        public static final int icon_handup = 2131624351;
        public static final int icon_mic_close = 2131624380;
        public static final int icon_mic_open = 2131624381;
        public static final int icon_video_close = 2131624456;
        public static final int icon_video_open = 2131624458;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int incoming_call_ring = 2131755051;
        public static final int outgoing_call_ring = 2131755054;

        private raw() {
        }
    }

    public static final class string {
        public static final int call_background_channel = 2131820730;
        public static final int call_ongoing_description = 2131820756;
        public static final int call_ongoing_title = 2131820757;

        private string() {
        }
    }
}
