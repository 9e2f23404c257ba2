/*
 * Swing file-chooser filter that accepts directories, and files whose last dot-suffix matches one
 * of its extensions (ignoring case). It also builds the chooser label from a description plus
 * those extensions. The extension array starts as a single "*" entry, which makes accept pass
 * every file.
 */
package com.zaldavan.javax.swing.filechooser;

import java.io.File;
import java.util.Arrays;

import javax.swing.filechooser.FileFilter;

public class FileFilterImp extends FileFilter {
	private String[] extensions = {"*"};
	private String description = "所有文件";
	
	public FileFilterImp(String description, String extension){
		// A null or empty extension keeps the default "*" array, so the filter accepts everything.
		if(null != extension && extension.length() > 0){
			this.extensions = new String[1];
			this.extensions[0]  = extension;
		}
		this.description = description;
	}
	
	public FileFilterImp(String decription, String[] extensions){
		if(null != extensions && extensions.length > 0){
			this.extensions = new String[extensions.length];
			for(int i=0;i<extensions.length;i++){
				this.extensions[i] = extensions[i];
			}
		}
		this.description = decription;
	}
	
	public boolean accept(File fileObject) {
		if(null == fileObject){
			return false;
		}
		if(fileObject.isDirectory() || Arrays.asList(extensions).contains("*")){
			return true;
		}
		String fileName = fileObject.getAbsolutePath();
		if(null == fileName){
			return false;
		}
		int lastSignalIndex = fileName.lastIndexOf('.');
		if(-1 == lastSignalIndex){
			return false;
		}
		// The suffix keeps its dot, so entries must include it: for "/docs/a.TXT" the suffix is
		// ".TXT", which matches ".txt".
		String extension = fileName.substring(lastSignalIndex);
		for(int i = 0; i < extensions.length; i++){
			String  ext = extensions[i];
			if(null != ext && extension.equalsIgnoreCase(ext)){
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		// A null description is left out; "Text" with {".txt", ".log"} gives "Text(.txt;.log)".
		StringBuffer description = new StringBuffer();
		if(null != this.description){
			description.append(this.description);
		}
		description.append("(");
		for(int i = 0; i < this.extensions.length; i++){
			if(i > 0){
				description.append(";");
			}
			description.append(extensions[i]);
		}
		description.append(")");
		return description.toString();
	}
	
	public String[] getExtensions(){
		return this.extensions;
	}
	
}
