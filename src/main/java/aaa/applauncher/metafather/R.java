package aaa.applauncher.metafather;

public final class R {
  private R() {}

  public static final class array {
    public static final int bundled_libs=0x7f010000;
    public static final int load_local_libs=0x7f010001;
    public static final int qt_libs=0x7f010002;
    public static final int qt_sources=0x7f010003;
    private array() {}
  }
  public static final class drawable {
    public static final int icon=0x7f020000;
    public static final int logo_landscape=0x7f020001;
    private drawable() {}
  }
  public static final class layout {
    public static final int splash=0x7f030000;
    private layout() {}
  }
  public static final class string {
    public static final int fatal_error_msg=0x7f040000;
    public static final int ministro_needed_msg=0x7f040001;
    public static final int ministro_not_found_msg=0x7f040002;
    public static final int unsupported_android_version=0x7f040003;
    private string() {}
  }
  public static final class style {
    public static final int custom_Translucent=0x7f050000;
    private style() {}
  }
  public static final class xml {
    public static final int file_paths=0x7f060000;
    public static final int network_security_config=0x7f060001;
    private xml() {}
  }
}
