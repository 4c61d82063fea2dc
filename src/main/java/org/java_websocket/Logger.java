/*
 * Single-method sink that receives each log message as a string.
 */
package org.java_websocket;

public interface Logger {
   void log(String message);
}
