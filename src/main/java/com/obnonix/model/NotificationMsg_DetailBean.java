/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package com.obnonix.model;

public class NotificationMsg_DetailBean {
}
