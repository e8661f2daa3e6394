/*
 * A RecordItem subclass with no members of its own.
 */
package com.syvevio.safevault.db;

public class FrequentRecord extends RecordItem {

}
