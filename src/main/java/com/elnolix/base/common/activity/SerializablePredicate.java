/*
 * Single-method test over a Serializable value that returns true to accept it.
 */
package com.elnolix.base.common.activity;

import java.io.Serializable;

public interface SerializablePredicate {


    boolean accept(Serializable obj);
}
