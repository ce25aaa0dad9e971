package com.lanrilor.feature;

public enum StateValue {
    ENABLED,
    DISABLED,
    UNAVAILABLE
}
