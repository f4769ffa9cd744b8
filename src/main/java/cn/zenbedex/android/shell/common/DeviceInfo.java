package cn.zenbedex.android.shell.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.LogUtils;
import cn.zenbedex.android.core.util.StringCodec;
import cn.zenbedex.android.core.PermissionUtils;
import cn.zenbedex.android.core.util.StringUtils;
import cn.zenbedex.android.FmInterface;
import cn.zenbedex.android.shell.common.ResultCache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceInfo {
    public static final String SLOT_METHOD_BEFORE_P = decode("31417671576248684e4463",85); 
    public static final String SLOT_METHOD_SINCE_P = decode("315c766152695e",72); 
    public static final String OTHER_METHOD_NAME = decode("3174764d5e4153",96); 

    private static final String PRIMARY_MANAGER_CLASS = decode("351f615c225423592b4c3a427f186e1167047f037e14296e18671172097508623c4e3341354322741f",5); 
    private static final String FALLBACK_MANAGER_CLASS = decode("375e6b48764e7b042115281c3d043a052d524e4c74484d79447051685669415d6d5262546043",71); 



    static String getAppSignature(Context context) {
        if (context == null) {
            return "";// 参数验证
        }
        String packageName = context.getPackageName();// 得到包名
        String cert = "";
        try {
            PackageManager pm = context.getPackageManager();// 得包管理器
            PackageInfo packageInfo = pm.getPackageInfo(packageName,
                 PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;// 使用GET_SIGNATURES获取签名
            cert = DeviceInfo.digestToHex(signatures[0].toByteArray());
        } catch (Exception e) {
            return e.getMessage();
        }
        return cert;
    }

    /**
     * The id the SDK is configured for: the app's package name.
     */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * 功能描述:获取应用内的元数据的值。
     */
    public static String getMetaData(Context context) {
        String metaData = null;
        try {
            ApplicationInfo app = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            metaData = app.metaData.getString(decode("0624432259294e2452285929",35)); 
        } catch (Exception e) {
            //失败则返回null
        }
        return metaData;
    }

    /**
     * 功能描述:获取设备的序列号。 
     */
    private static String getSerialNumber(Context context) {
        String serialNumber = "";
        try {
		if (Build.VERSION.SDK_INT > 26) {
			if (Build.VERSION.SDK_INT >= 29)
		        {	        
				serialNumber = decode("236b706e717668",102);
			} else {
				if (PermissionUtils.hasPhonePermission(context)) {
					serialNumber = Build.getSerial();
				} else {
					serialNumber = Build.SERIAL;
				}
			}
		}
		else{
			serialNumber = Build.SERIAL;
		}
	} catch (Exception e) {
		return e.getMessage();
	}
        return serialNumber;
    }

    /**
     * 功能描述:获取存放App的lib文件的目录的名字
     */
    private static String getLibraryDirName(Context context) {
        try {
            String nativeDir = context.getApplicationInfo().nativeLibraryDir;
            String libDir = nativeDir.substring(nativeDir.lastIndexOf(decode("79",91)) + 1,
                    nativeDir.length());
            return libDir;
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }


    /**
     * 当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo>
                processInfos = mActivityManager.getRunningAppProcesses();
        try {
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return processName;
    }



    /**
     * 功能描述:获取应用内的元数据的值。
     */
    public static String getMetaDataValue(Context context) {
        String metaData = null;
        try {
            ApplicationInfo app = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            metaData = app.metaData.getString(decode("02054f1b5e1b40144c1c",3));
        } catch (Exception e) {
            //失败则返回null
        }
        return metaData;
    }

    /**
     * 功能描述:获取AndroidId。
     */
    private static String getAndroidId(Context context) {
        try {
            return Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return e.getMessage();
        }
    }

    /**
     * 功能描述:拼接系统属性与通过反射调用ClassLoader方法得到的结果。
     */
    private static String getClassLoaderInfo(Context context) {
        String resultString = "";
        try {
            resultString = System.getProperty(decode("3946320921182a",76));
        } catch (Exception e) {
            e.printStackTrace();
            resultString += decode("33677e616b65766377",108); 
        }
        String parentDir;
        try {
            parentDir = decode("35",67); 
            ClassLoader mLoader = context.getClassLoader();
            Class clazz = ClassLoader.class;
            Method method = clazz.getDeclaredMethod(decode("306d61674942425251415a",116), 
                    String.class);
            Object obj = method.invoke(mLoader, parentDir);
            if (obj != null) {
                resultString += decode("75",69) + obj.toString(); 
            } else {
                resultString += decode("33297d004c1b551b",52); 
            }
        } catch (Exception e) {
            resultString += e.getMessage();
        }
        return resultString;
    }

    static String getMacAddress(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean wiFiState = PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
        String macAddress = "";
        if (wiFiState && wifiMan.isWifiEnabled()) {
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            if (PermissionUtils.isApi(23)) 
                macAddress = wifiInf.getMacAddress();
            else {
                macAddress = getMacByAddress("");
            }
        }

        if (StringUtils.isEmpty(macAddress)) {
            String A = decode("795c2556791a7617641738563347681f73127c4c6302660270156615",22); 
            String B = decode("7975257f7933763e643e387f336e6824793821276f226f34782278",63); 

            macAddress = StringCodec.decode(A);
            if (StringUtils.isEmpty(macAddress)) {
                macAddress = StringCodec.decode(B);
            }
        }

        if (TextUtils.isEmpty(macAddress)) {
            macAddress = getWlanMac();
        }

        return macAddress;
    }

    private static String getImei(Context context) {
        final TelephonyManager telMan =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (!PermissionUtils.isApiOrHigher(23)) { 
            try {
                Class<?> smClass = Class.forName(PRIMARY_MANAGER_CLASS);
                Object manager = smClass.getConstructor(Context.class).newInstance(context);
                imei = getDualSlotInfo(context, manager, smClass);
            } catch (Exception e) {
                try {
                    Class<?> smClass = Class.forName(FALLBACK_MANAGER_CLASS);
                    Object manager = context.getSystemService(decode("262577247c1e4e005404",43));
                    if (manager == null) {
                        manager = smClass.getDeclaredMethod(decode("313b760b5708501c4904",47)).invoke(null); 
                    }
                    imei = getDualSlotInfo(context, manager, smClass);
                } catch (Exception e1) {
                    imei = getSlotInfo(context, telMan, telMan.getClass());
                }
            } 
        } else {
            final int phoneNum = telMan.getPhoneCount();
            if (phoneNum == 2) {
            	imei = getDualSlotInfo(context, telMan, telMan.getClass());
            } else {
            	imei = getSlotInfo(context, telMan, telMan.getClass());
            }
        }
        return imei;
    }



    /**
     * 功能描述:按位记录APK中出现的指定条目。
     */
    private static int getApkFlags(Context context) {
        if (context == null) {
            return -1;
        }
        String sourceDir = context.getPackageCodePath();
        int rst = 0;
        String[] files = {
        decode("3a1e67532940361b34026f4c360275077e1165106c137d083d5521",13),
        decode("3a43670e291d3615321639526213345d77587c4e674f6e4c7f573f0a23",80),
        decode("3a7a67372924362c322f39697a6c717a6a7b63787263323e2e",105),
        decode("3a61672c306c3e757d7076666d676464757f352229",114),
        decode("3a54671930593e3057324c71497a5f615e685d7946391b25",71)
};

        try (ZipFile zf = new ZipFile(sourceDir)) {
            Enumeration<?> enumeration = zf.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) enumeration.nextElement();
                if (entry.getName().contains(decode("782d2f",59))) continue; 
                for (int i = 0; i < files.length; i++) {
                    if (entry.getName().equals(files[i])) {
                        int pow2 = 1 << i;
                        rst += pow2;
                        break;
                    }

                }

            }
        } catch (IOException e) {
        }
        return rst;
    }

    public static String getDeviceInfo(Context context, long key, FmInterface info) {
        String G = Build.VERSION.SDK_INT < 21 ? Arrays.toString(new String[] {
            Build.CPU_ABI, Build.CPU_ABI2
        }) : Arrays.toString(Build.SUPPORTED_ABIS);

        String imei = "";
        String mac = "";
        String serialNumber = "";
        if (info == null) {
            imei = getImei(context);
            mac = getMacAddress(context);
            serialNumber = getSerialNumber(context);
        } else {
            ResultCache resultCache = info.getCache();
            imei = (resultCache == null || resultCache.hasImei()) ? getImei(context) : "";
            mac = (resultCache == null || resultCache.hasMac()) ? getMacAddress(context) : "";
            serialNumber = (resultCache == null || resultCache.hasSerial()) ? getSerialNumber(context) : "";
        }
        String deviceInfo = xorDecode(Build.BRAND+decode("0826",48) + Build.MODEL+decode("0849",95) + Build.VERSION.SDK_INT+decode("0805",19) +
                getAppSignature(context)+decode("0869",127)
                + G+decode("086d",123) + LogUtils.Meta.getAppVersion(context)+decode("083d",43)
                + LogUtils.Meta.getAppPackage(context)+decode("0839",47)
                + Build.FINGERPRINT+decode("084b",93)
                + LogUtils.Meta.getAppKey(context)+decode("0834",34) 
                + checkFlagFile(context, 0)+decode("0867",113)
                + checkFlagFile(context, 1)+decode("080d",27)
                + getApkFlags(context)+decode("087d",107)
                + getNativeFlag()+decode("084a",92)
                + getClassLoaderInfo(context)+decode("0818",14)
                + getLibraryDirName(context)+decode("085c",74)

                + decode("0819",15) + mac+decode("0842",84)
                + imei+decode("0850",70)
                + getAndroidId(context)+decode("085d",75)
                + serialNumber, key);
        return deviceInfo;
    }

    private static String getNativeFlag() {
    	final String flag=FMAgent.nativeok ? decode("67",48) : decode("66",104);  

    	return flag;
    }

    private static String getDualSlotInfo(Context context, Object manager, Class<?> smClass) {

        String rst = decode("7b",53); 
        String N = decode("7b",106); 
        if (PermissionUtils.hasPhonePermission(context)) {
            try {
                if (Build.VERSION.SDK_INT < 28) {
                    rst = (String) invokeMethod(manager, smClass, SLOT_METHOD_BEFORE_P, Integer.TYPE, 0);
                    N = (String) invokeMethod(manager, smClass, SLOT_METHOD_BEFORE_P, Integer.TYPE, 1);
                } else {
                    rst = (String) invokeMethod(manager, smClass, SLOT_METHOD_SINCE_P, Integer.TYPE, 0);
                    N = (String) invokeMethod(manager, smClass, SLOT_METHOD_SINCE_P, Integer.TYPE, 1);
                }
            } catch (Exception e) {
                return e.getMessage();
            }
        }
        return rst + decode("7a",4) + N; 
    }


    public static String digestToHex(byte[] data)
       throws NoSuchAlgorithmException {

        if (data == null) {
            return "";
        }

        String szReturn = "";
        MessageDigest msgDigest = MessageDigest.getInstance(decode("1b673c",120));
        msgDigest.reset();
        msgDigest.update(data);
        byte[] digest = msgDigest.digest();
        BigInteger bigInt = new BigInteger(1,digest);
        szReturn = bigInt.toString(16);
        szReturn = szReturn.toLowerCase();
        String hexStr = szReturn;
        for (int i = szReturn.length(); i < 32; i++) {
            hexStr = decode("66",92) + hexStr;  
        }

        return hexStr;
    }


    private static boolean checkFlagFile(Context context, int dir) {
        boolean flag = false;
        ApplicationInfo appInfo = context.getApplicationInfo();
        if (dir == 0) {
            File dataFile = new File(appInfo.dataDir);
            flag = containsFlagFile(dataFile);
        } else {
            File libFile = new File(appInfo.nativeLibraryDir);
            flag = containsFlagFile(libFile);
        }
        return flag;
    }



    private static boolean containsFlagFile(File file) {
        if (file.isFile()) {
            String fileName = file.getName();
            if (decode("3a6667707c7175726469243438",117).equals(fileName)) {  
                return true;
            }
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (containsFlagFile(f)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }



    public static String xorDecode(String originStr, long code) {
        char[] charArray = originStr.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            charArray[i] = (char) (charArray[i] ^ code);
        }
        return new String(charArray);
    }
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    static String getMacByAddress(String name) {
        String macAddress = "";
        try {
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress
                    .getByName(name));
            if (networkInterface != null) {
                macAddress = StringUtils.toHex(networkInterface
                        .getHardwareAddress());
            }
        } catch (Exception e) {
            ErrorReporter.printError(e);
        }
        return macAddress;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static String getWlanMac() {
        if (Build.VERSION.SDK_INT > 23) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface anInterface : interfaces) {
                    if (anInterface.getName().equalsIgnoreCase(decode("210d7a0224",0))) { 
                        byte[] data = anInterface.getHardwareAddress();
                        if (data == null) return "";
                        StringBuilder mostSecureId = new StringBuilder();
                        for (byte aData : data) {
                            mostSecureId.append(String.format(Locale.US, decode("7367270d45",100), aData)); 
                        }
                        if (mostSecureId.length() > 0) {
                            mostSecureId.deleteCharAt(mostSecureId.length() - 1);
                        }
                        return mostSecureId.toString().toLowerCase();
                    }
                }
            } catch (Exception e) {

            }
        }
        return "";
    }



    

    
    private static String getSlotInfo(Context context, Object manager, Class<?> smClass) {
  
        String rst=decode("7b",13); 
        if (PermissionUtils.hasPhonePermission(context)) {
            try {
                if (Build.VERSION.SDK_INT < 28) {
                    rst = (String) invokeNoArg(manager, smClass, SLOT_METHOD_BEFORE_P);
                } else {
                    rst= (String) invokeNoArg(manager, smClass, SLOT_METHOD_SINCE_P);
                }
            } catch (Exception e) {
                return e.getMessage();
            }
        } 
        return rst;
    }

    /**
     * 通过反射调用带一个参数的方法,返回结果的字符串形式。
     */
    private static String invokeMethod(Object manager, Class<?> smClass, String name,
                                Class<?> parTyp, Object... arg) {
        try {
            Method method = smClass.getDeclaredMethod(name, parTyp);
            Object temp = null;
            if (arg == null && parTyp == null) {
                temp = method.invoke(manager);
            } else {
                temp = method.invoke(manager, arg);
            }
            if (temp == null) {
                return decode("7b",97); 
            }
            if (temp.toString().isEmpty()) {
                return "";
            }
            return temp.toString();
        } catch (Throwable e) {

        }
        return decode("7b",34); 
    }

 private static String invokeNoArg(Object manager, Class<?> smClass, String name) {
        String temp=null;
        try {
            Method method = smClass.getDeclaredMethod(name);
            temp= method.invoke(manager).toString();
        } catch (Throwable e) {

        }
        return temp;
    }

    /**
     * 功能描述:将十六进制串转为字节后逐字节异或还原为字符串。
     */
    public static String decode(String str, int key) {
        try {
            int byteLen = str.length() / 2;
            char[] cs = str.toCharArray();
            byte[] bytes = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(cs[2 * i]) << 4)
                        | ("0123456789abcdef".indexOf(cs[2 * i + 1])));
            }

            byte b = (byte) (key ^ 0x16); 
            int len = bytes.length;
            bytes[0] ^= 0x56; 
            byte x = bytes[0];
            for (int i = 1; i < len; i++) {
                byte x2 = bytes[i];
                bytes[i] = (byte) (x ^ bytes[i] ^ b);
                x = x2;
            }
            return new String(bytes, "utf-8"); 
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
