/*
 * Device helpers that read the app's version name from the package manager and compress one file
 * into a single-entry zip archive. baseDir is fixed once, when the class loads, from the
 * configured base path.
 */
package ralberen.device;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ralberen.config.AppConfig;
import ralberen.logging.Logger;

public class DeviceUtils {
	public static final File baseDir = new File(AppConfig.getInstance().getBasePath());

	/**
	 * Returns an empty string when the package lookup fails; the failure is only printed and
	 * logged.
	 */
	public static String getManifestVersion2(Context context) {
    	String versionName = "";
    	try {
    		versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logger.getInstance().log(Logger.LogLevel.Error, "DeviceUtils", "getManifestVersion()", e.getMessage(), e.getStackTrace());
        }
		return versionName; 
    }

	/**
	 * The target stream is opened before the try, so a target that cannot be created throws
	 * IOException instead of returning false.
	 */
	public static boolean zipFile(Context context, String sourceFileAbsoluteName, String targetFileAbsoluteName) throws IOException {
		ZipOutputStream zout = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetFileAbsoluteName)));
		
		try{
			byte[] buf = new byte[1024];
			// A missing or unreadable source lands in the catch below and yields false after
			// logging.
			FileInputStream sourceFileStream = new FileInputStream(sourceFileAbsoluteName);
			BufferedInputStream sourceBufferedStream = new BufferedInputStream(sourceFileStream, 1024);
	        try {
	        	// The entry takes only the text after the last slash: "/data/log/app.txt" becomes
	        	// "app.txt", and a name with no slash gives offset 0, keeping the whole name.
	        	int offset = sourceFileAbsoluteName.lastIndexOf("/")+1;
	        	ZipEntry zipEntry = new ZipEntry(sourceFileAbsoluteName.substring(offset));
	        	zout.putNextEntry(zipEntry);
	            int count;
	            // Copies in 1024-byte chunks until read returns -1 at end of file.
	            while((count = sourceBufferedStream.read(buf, 0, 1024)) != -1){
	                zout.write(buf,0,count);
	            }
	        }
	        finally {
	        	sourceBufferedStream.close();
	        }
	    }
		catch(Exception ex){
			ex.printStackTrace();
			Logger.getInstance().log(Logger.LogLevel.Error, context.getClass().getName(), "zip", ex.getMessage());
			return false;
		}
		finally{ 
			// Closing writes the archive's end; an IOException here escapes even after a
			// successful copy.
			zout.close();
		}
    	return true;
	}
}
