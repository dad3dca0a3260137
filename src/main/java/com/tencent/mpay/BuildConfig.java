package com.tencent.mpay;

public final class BuildConfig {
}
