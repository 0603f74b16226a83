/*
 * Lets the user pick a province, then a city, then a zone from the local area database, building
 * the picked names into one comma-separated string. The result and the zone's zip code go to the
 * RegionCallback, then the view's showEmpty is called. queryArea shows one level, and the view
 * feeds each pick back into buildArea, which appends the name and queries the next level. The
 * class can also start a one-shot AMap location fix and look up a zip code by zone name.
 */
package com.drareno.cn.biz.address.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.drareno.cn.App;
import com.drareno.cn.api.AddressApi;
import com.drareno.cn.biz.address.model.Region;
import com.drareno.cn.biz.address.view.RegionCallback;
import com.drareno.cn.biz.address.view.RegionView;

import java.util.ArrayList;
import java.util.List;

public class AreaLocationPresenter {
 private SQLiteDatabase database;
 AddressApi addressApi;
 RegionView view;
 private AreaDatabase areaDb;
 private List<Region> areaList;
 /**
  * Set to null after each result; it must be given a new StringBuilder before another pick,
  * because buildArea appends to it.
  */
 public StringBuilder areaBuilder;
 private String areaText;
 private String zoneName;
 private RegionCallback listener;

    public AreaLocationPresenter(AddressApi addressApi, RegionView view) {
        this.addressApi = addressApi;
        this.view = view;
        areaList=new ArrayList<>();
        areaBuilder=new StringBuilder();
    }

    /**
     * Each call opens and closes its own AreaDatabase. tablename is advanced to the next level
     * before showRegions, so the view passes that level back into buildArea. Any name other than the
     * three tables leaves cursor null.
     */
    public void queryArea(String fieldParentID, String tablename) {
    	
    	areaDb = new AreaDatabase(App.getInstance()); 
    	areaDb.open();
        database = areaDb.getDatabase();
    	Cursor cursor = null;
    	if("T_Province".equals(tablename)) {
    		// The second column read at each level (ProSort, CitySort, Zipcode) becomes the Region
    		// code, and buildArea passes it as the ProID or CityID filter for the next level.
    		// distinct=true drops duplicate rows.
    		cursor = database.query(true,tablename, new String[]{"ProName","ProSort"}, null,null, null, null, null, null);
    		tablename = "T_City";
    	} else if("T_City".equals(tablename)) {
    		cursor = database.query(true,tablename, new String[]{"CityName","CitySort"}, "ProID=?",new String[]{fieldParentID}, null, null, null, null);
    		tablename = "T_Zone";
    	}  else if("T_Zone".equals(tablename)) {
    		cursor = database.query(true,tablename, new String[]{"ZoneName","Zipcode"}, "CityID=?",new String[]{fieldParentID}, null, null, null, null);
    		tablename = null;
    	} 
    	
    	areaList.clear();
    	while(cursor.moveToNext()) {
    		Region area=new Region();

    	    area.setName(cursor.getString(0));
    		area.setCode(cursor.getString(1));
    	    areaList.add(area);
    	}
    	cursor.close();
		areaDb.close();
		database.close();
		// An empty level, such as a city with no zones, ends the chain early, and zoneName still
		// holds its earlier value.
		if(areaList.size()<=0){
			// 没有下一级时，去掉末尾的分隔符并通知结果
			areaText=areaBuilder.toString();

			notifyResult(areaText.substring(0,areaText.length()-1),zoneName);
			areaBuilder=null;
		}else {
			view.showRegions(areaList, tablename);
		}



    }

	public void buildArea(List<Region> regions, String tablename, int position) {
		String parentId= regions.get(position).getCode();
        String areaName= regions.get(position).getName();
		// For example, picking A, then B, then zone C yields "A,B,C". The first two names get a
		// trailing comma because a level follows them; the zone does not.
		if (TextUtils.isEmpty(tablename)){
			areaBuilder.append(TextUtils.isEmpty(areaName)?"":areaName);
		}else {
			areaBuilder.append(TextUtils.isEmpty(areaName)?"":areaName+",");
		}
	
        if (!TextUtils.isEmpty(tablename)){
			queryArea(parentId,tablename);
		}else {
			// At the zone level the Region code is the Zipcode column, so it is reported as the
			// zip.
			zoneName=regions.get(position).getCode();
			areaText=areaBuilder.toString();
			notifyResult(areaText,zoneName);
			areaBuilder=null;
		}
    }

	public void notifyResult(String area,String zip) {
		// An empty zip keeps the earlier zoneName, but the callback still receives the empty value
		// passed in.
		if(!TextUtils.isEmpty(zip)){
			zoneName=zip;
		}
        if (listener!=null) {
			listener.setRegion(area,zip);
		}
		view.showEmpty();
	}

	public void setListener(RegionCallback listener) {
		this.listener = listener;
	}

	//声明AMapLocationClient类对象
	public AMapLocationClient locationClient = null;
	//声明定位监听器
	public AMapLocationListener locationListener ;

	/**
	 * Each call builds a new listener and client. stopLocation acts only on the latest client and
	 * needs startLocation to have run first, since locationClient starts out null.
	 */
	public void startLocation() {
		//初始化定位监听器
		locationListener= new AreaLocationListener(this);
		//初始化定位 
		locationClient = new AMapLocationClient(App.getInstance());
		//设置定位回调监听
		locationClient.setLocationListener(locationListener);
		//声明AMapLocationClientOption对象
		AMapLocationClientOption locationOption = new AMapLocationClientOption();
		//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		//需要地址
		locationOption.setNeedAddress(true);
		//单次定位
		locationOption.setOnceLocation(true);
		//主动扫描WiFi
		locationOption.setWifiActiveScan(true);
		//设置是否允许模拟位置
		locationOption.setMockEnable(false);
		//定位间隔
		locationOption.setInterval(2000);
		//设置定位参数
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
	}

	/**
	 * Of these four fields, only zipcode is written in this class, by queryZipcode.
	 */
	String province;
    String city;
    String zone;
    String zipcode;

	void queryZipcode(String name) {
		areaDb = new AreaDatabase(App.getInstance());
			areaDb.open();
			database = areaDb.getDatabase();
		Cursor cursor = database.query(true, "T_Zone", new String[] { "Zipcode" }, "ZoneName=?",
				new String[] { name}, null, null, null, null);
		// If several zones share the name, the last row wins; if none match, zipcode keeps its
		// previous value.
		while (cursor.moveToNext()) {
			zipcode = cursor.getString(0);
		}
		cursor.close();
		areaDb.close();
		database.close();
	}

	public void stopLocation(){
		locationClient.stopLocation();
		locationClient.onDestroy();
	}


}
