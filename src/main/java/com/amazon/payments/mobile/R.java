package com.amazon.payments.mobile;

public final class R {
  private R() {}

  public static final class string {
    public static final int pwain_perm_desc = 2131886510;

    public static final int pwain_perm_label = 2131886511;

    private string() {}
  }
}
