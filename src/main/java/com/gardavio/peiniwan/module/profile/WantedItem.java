/*
 * One adapter row: viewType 1 carries a UserProfile, and viewType 2 carries the footer's Boolean.
 */
package com.gardavio.peiniwan.module.profile;

class WantedItem {
  public int viewType;
  public Object data;
}
