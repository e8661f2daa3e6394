/*
 * A RecentRecord subclass that adds no fields or behavior of its own.
 */
package com.syvevio.safevault.db;

public class CalorieRecord extends RecentRecord{

}
