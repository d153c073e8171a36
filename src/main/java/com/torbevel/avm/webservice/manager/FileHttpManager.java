/*
 * Declares an empty manager class with no fields or methods.
 */
package com.torbevel.avm.webservice.manager;

public class FileHttpManager {
}
