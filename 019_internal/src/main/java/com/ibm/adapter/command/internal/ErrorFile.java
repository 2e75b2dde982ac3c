/*
 * Keeps an error.txt file in a directory set through setDirName, which must be called before log.
 * Each log call rebuilds the path, then rewrites the whole file with the text logged so far plus
 * the new message.
 */
package com.ibm.adapter.command.internal;

import java.io.File;
import java.io.FileOutputStream;

public class ErrorFile {

	private File ferror;
	
 private String fileName;
 private String dirName;
 private String antName;
 
 // Text logged so far; the whole file is rewritten with it on each log call
 private static String errorMessage;
	
	public String getAntName() {
	return antName;
}


public void setAntName(String antName) {
	this.antName = antName;
}


	public String getFileName()
	{
		return fileName;
	}


	public void setFileName()
	{
		
		// With a null or empty directory, fileName keeps its previous value, so log may still
		// write to an older path.
		if(dirName != null && dirName.length() > 0)
		{
		this.fileName = dirName.concat(File.separator).concat("error.txt");
		System.out.println(fileName);
		}
	}


	public void setDirName(String dir)
	{
		this.dirName = dir;
	}


	public  void log(String errorlog ,String details)
	{
		setFileName();
		if(fileName != null)
		{
		ferror = new File(fileName);
		try	{
		
		if(!ferror.exists())
		{
			ferror.createNewFile();
			// A freshly created file drops the text kept from earlier calls, so its first entry
			// starts with antName.
			errorMessage = null;
		}
		
		// The stream truncates the file, so the kept text must be written again.
		FileOutputStream fop = new FileOutputStream(ferror);
		if ( ferror.exists() && ferror.canWrite())
		{

		StringBuffer strbuf = new StringBuffer();
		if(errorMessage != null)
		{
			strbuf.append(errorMessage);
		}
		else {
			strbuf.append(antName);
		}
		strbuf.append("\n");
		strbuf.append( errorlog);
		strbuf.append("\n");
		strbuf.append( details);
		fop.write(strbuf.toString().getBytes());
		errorMessage = strbuf.toString();
		fop.flush();
		fop.close();
		
		}

		
		}catch(Exception e)
		{
			
		}
		}
		
	
	}
}
