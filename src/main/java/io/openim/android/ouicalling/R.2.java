package io.openim.android.ouicalling;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int bg_voice_call_avatar_outer_white = 0x7f070156;

    public static final int selector_camera = 0x7f070403;

    public static final int selector_mic = 0x7f07040e;

    public static final int selector_speaker = 0x7f070414;

    private drawable() {
    }
  }

  public static final class layout {
    public static final int activity_demo = 0x7f0b0042;

    public static final int dialog_call = 0x7f0b00bd;

    public static final int dialog_group_call = 0x7f0b00c2;

    public static final int item_member_renderer = 0x7f0b0112;

    public static final int layout_call_invite = 0x7f0b0133;

    public static final int layout_float_view = 0x7f0b013a;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_answer = 0x7f0e0023;

    public static final int ic_close_camera = 0x7f0e004c;

    public static final int ic_hang_up = 0x7f0e007f;

    public static final int ic_mic_off = 0x7f0e008c;

    public static final int ic_mic_on = 0x7f0e008d;

    public static final int ic_mic_s_off = 0x7f0e008e;

    public static final int ic_mic_s_on = 0x7f0e008f;

    public static final int ic_open_camera = 0x7f0e00a4;

    public static final int ic_speaker_off = 0x7f0e00af;

    public static final int ic_speaker_on = 0x7f0e00b0;

    public static final int ic_switch_camera = 0x7f0e00b2;

    public static final int icon_answer = 0x7f0e00d5;

    public static final int icon_audio_close = 0x7f0e00d7;

    public static final int icon_audio_open = 0x7f0e00d9;

    public static final int icon_change_camera = 0x7f0e00f5;

    public static final int icon_handup = 0x7f0e019f;

    public static final int icon_mic_close = 0x7f0e01bc;

    public static final int icon_mic_open = 0x7f0e01bd;

    public static final int icon_video_close = 0x7f0e0208;

    public static final int icon_video_open = 0x7f0e020a;

    private mipmap() {
    }
  }

  public static final class raw {
    public static final int incoming_call_ring = 0x7f10002a;

    public static final int outgoing_call_ring = 0x7f10002d;

    private raw() {
    }
  }

  public static final class id {
    public static final int answer = 0x7f0800b5;

    public static final int ask = 0x7f0800be;

    public static final int audioCall = 0x7f0800c1;

    public static final int avatar = 0x7f0800c7;

    public static final int avatar2 = 0x7f0800c8;

    public static final int avatarRl = 0x7f0800cd;

    public static final int callingMenu = 0x7f08013c;

    public static final int callingTips = 0x7f08013d;

    public static final int callingTips2 = 0x7f08013e;

    public static final int cameraControl = 0x7f080140;

    public static final int closeCamera = 0x7f080199;

    public static final int hangUp = 0x7f0802e5;

    public static final int headTips = 0x7f0802e7;

    public static final int home = 0x7f0802fc;

    public static final int localSpeakerVideoView = 0x7f08037e;

    public static final int memberRecyclerView = 0x7f0803b4;

    public static final int micIsOn = 0x7f0803e5;

    public static final int micOn = 0x7f0803e6;

    public static final int name = 0x7f080425;

    public static final int name2 = 0x7f080426;

    public static final int reject = 0x7f08051c;

    public static final int remoteSpeakerVideoView = 0x7f08051f;

    public static final int remoteSpeakerVideoView2 = 0x7f080520;

    public static final int sAvatar = 0x7f080565;

    public static final int sTips = 0x7f080566;

    public static final int shrink = 0x7f0805c7;

    public static final int shrinkRemoteSpeakerVideoView = 0x7f0805c8;

    public static final int speakerIsOn = 0x7f0805e5;

    public static final int switchCamera = 0x7f080617;

    public static final int textView = 0x7f08064e;

    public static final int timeTv = 0x7f08066d;

    public static final int tips1 = 0x7f080671;

    public static final int tips2 = 0x7f080672;

    public static final int viewRenderers = 0x7f0806dd;

    public static final int voiceFrostedBg = 0x7f0806ef;

    public static final int waiting = 0x7f080700;

    public static final int zoomOut = 0x7f080716;

    private id() {
    }
  }
}
