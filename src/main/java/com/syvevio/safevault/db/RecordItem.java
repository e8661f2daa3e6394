package com.syvevio.safevault.db;

/**
 * Common base of the database record types (FrequentRecord, RecentRecord, CalorieRecord).
 */
public class RecordItem {
}
