/*
 * One entry of the clean list: a file or folder path and its size in bytes.
 */
package com.ralvetix.core;

public class PathOrFileInfo {
    public String filePath;
    public int fileSize;
}
