package com.jalsatec.propertywork;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
