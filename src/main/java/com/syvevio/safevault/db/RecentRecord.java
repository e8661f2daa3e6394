/*
 * A RecordItem subclass that declares no members; CalorieRecord extends it.
 */
package com.syvevio.safevault.db;

public class RecentRecord extends RecordItem {
}
