package com.renroto.tools;

/**
 * The ad mediation SDKs VideoInterface can pass calls to.
 */
public enum Mediation {
    Ironsource
}
