package com.qw.soul;

public final class R {
  private R() {}

  public static final class string {
    public static final int permission_calender=0x7f0d01ed;

    public static final int permission_call=0x7f0d01ee;

    public static final int permission_camera=0x7f0d01ef;

    public static final int permission_contact=0x7f0d01f0;

    public static final int permission_jump_failed=0x7f0d01f1;

    public static final int permission_location=0x7f0d01f2;

    public static final int permission_microphone=0x7f0d01f3;

    public static final int permission_phone_status=0x7f0d01f4;

    public static final int permission_sensor=0x7f0d01f5;

    public static final int permission_sms=0x7f0d01f6;

    public static final int permission_storage=0x7f0d01f7;

    public static final int permission_undefined=0x7f0d01f8;

    private string() {}
  }
}
