/*
 * Defines ALL with id 0, which the binder mapper names "_all".
 */
package com.talvatra.commonlib.account;

public class BrId {
  public static final int ALL = 0;
}
