package com.bradaza.tools;

/**
 * The environments a build can target.
 */
public enum Environment {
    /**
     * The only value, so every build targets the store.
     */
    Store
}
