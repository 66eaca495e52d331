/*
 * An empty type with no fields or methods.
 */
package com.example.monasba.model;

public class TimeSlot {
}
