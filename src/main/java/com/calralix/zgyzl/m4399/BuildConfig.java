package com.calralix.zgyzl.m4399;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
