package com.tencent.mpay;

public final class R {

}
