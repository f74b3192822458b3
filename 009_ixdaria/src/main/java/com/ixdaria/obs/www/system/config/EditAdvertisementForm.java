/*
 * Form bean for editing one advertisement. setValues copies its text and display fields from an
 * Advertisement2, computes hit counts for the last 1, 7 and 30 days and for all time, and builds a
 * list of every ad group, marked selected when the advertisement belongs to it. The image path,
 * no-image and link getters instead look up the stored advertisement by id on each call rather
 * than using form fields. reset clears tracking and the group selections before request values are
 * applied.
 */
package com.ixdaria.obs.www.system.config;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.Advertisement2;
import com.ixdaria.cbs.AdGroup;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.UIButton;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class EditAdvertisementForm extends MenuForm
{
	//attributes
	private static final UIButton[] buttons =
	{
		new UIButton("", "savebtn", "jsp/images/btn_ico_tick", "submitSetting()", "GLOBAL.Label.Update"),
		new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetSetting()", "GLOBAL.Label.Reset")
	};

	private String id;
	private String name;
	private String text;
	private String displayTime;
	private String target;
	private String textAnimation;
	private String textAlign;
	private boolean tracking;
	private long startDate;
	/**
	 * Not filled by setValues; it stays null until setPopularity is called.
	 */
	private String popularity;
	private int hitsPeriod1;
	private int hitsPeriod2;
	private int hitsPeriod3;
	private int totalHits;
	private FormFile gifImage;
	private FormFile swfImage;
	private Collection<AdGroupBean> adGroups;
	private boolean closeForm = false;
 	private int count = 0;

	//method
	public EditAdvertisementForm()
	{
		// A blank form is built from a new Advertisement2, so the group list is still filled from
		// the ad group manager.
		this(new Advertisement2());
	}
	
	public EditAdvertisementForm(Advertisement2 ad)
	{
		super(null, EditAdvertisementForm.buttons);

		setValues(ad);
	}
	
	public void setValues(Advertisement2 ad) {
			
		this.id = ad.getId();	
		this.name = ad.getName();								
		this.text = ad.getText();					
		this.displayTime = ad.getDisplayTime();
		this.target = ad.getTarget();
		this.textAnimation = ad.getTextAnimation();
		this.textAlign = ad.getTextAlign();
		this.tracking = ad.isTracking();
		this.startDate = ad.getStartDate();							//store as long
		// Each count reads the clock at its own line, so period 2 counts hits since now minus
		// 604,800,000 milliseconds (7 days), and total hits count from time 0. The counts are
		// fixed when setValues runs and are not refreshed later.
		this.hitsPeriod1 = ad.getHitsSince(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
		this.hitsPeriod2 = ad.getHitsSince(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7));
		this.hitsPeriod3 = ad.getHitsSince(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30));
		this.totalHits = ad.getHitsSince(0L);														
		// The list is rebuilt on each call, so earlier selections and any collection passed to
		// setAdGroups are replaced.
		this.adGroups = new ArrayList<AdGroupBean>();
		
		for(AdGroup adGroup : ServerContext.getAdGroupManager().getAdGroups())
		{
			AdGroupBean group = new AdGroupBean(adGroup.getId(), adGroup.getName());
						
				if(ad.getAdGroupIds().contains(adGroup.getId()))
				{
					group.setSelected(true);
				}
				else
				{
					group.setSelected(false);
				}

			this.adGroups.add(group);
		}
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) 
	{
		// Struts calls reset before copying request values, and an unticked checkbox sends
		// nothing. So tracking starts false and each group bean is reset, leaving only the ticked
		// values to be set from the request.
		this.tracking = false;

		for(AdGroupBean group : this.adGroups)
		{
			group.reset();
		}
	}
										 
	//get/set methods
	public FormFile getGifImage()
	{
		return gifImage;
	}

	public void setGifImage(FormFile gifImage)
	{
		this.gifImage = gifImage;
	}

	public FormFile getSwfImage()
	{
		return swfImage;
	}

	public void setSwfImage(FormFile swfImage)
	{
		this.swfImage = swfImage;
	}

	public String getDisplayTime()
	{
		return displayTime;
	}

	public void setDisplayTime(String displayTime)
	{
		this.displayTime = displayTime;
	}

	public void setTracking(boolean tracking)
	{
		this.tracking = tracking;
	}

	public void setTextAnimation(String animation)
	{
		this.textAnimation = animation;
	}

	public void setTextAlign(String align)
	{
		this.textAlign = align;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setTarget(String target) 
	{
		this.target = target;
	}

	public void setStartDate(long startDate)
	{
		this.startDate = startDate;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public void setId(String id) 
	{
		this.id = id;
	}

	public void setHitsPeriod3(int hitsPeriod3)
	{
		this.hitsPeriod3 = hitsPeriod3;
	}

	public void setHitsPeriod2(int hitsPeriod2)
	{
		this.hitsPeriod2 = hitsPeriod2;
	}

	public void setHitsPeriod1(int hitsPeriod1)
	{
		this.hitsPeriod1 = hitsPeriod1;
	}

	public void setPopularity(String popularity)
	{
		this.popularity = popularity;
	}

	public String getId() 
	{
		return this.id;
	}

	public String getName() 
	{
		return this.name;
	}

	public String getFormattedStartDate()
	{
		String date = "";

		// A configured server date format is used when it is set and non-empty. Otherwise the
		// start date, held as milliseconds since the epoch, is written as yyyy-MM-dd.
		if((ServerContext.dateFormat != null) && !("".equals(ServerContext.dateFormat)))
		{
			date = DateUtil.format(new Date(startDate), ServerContext.dateFormat);
		}
		else
		{
			date = DateUtil.format(new Date(startDate), "yyyy-MM-dd");
		}

		return date;
	}

	public long getStartDate()
	{
		return startDate;
	}

	public String getTarget() 
	{
		return target;
	}

	public String getText() 
	{
		return text;
	}

	public String getTextAlign() 
	{
		return textAlign;
	}

	public String getTextAnimation()
	{
		return textAnimation;
	}

	public boolean isTracking() 
	{
		return tracking;
	}

	public int getHitsPeriod3()
	{
		return this.hitsPeriod3;
	}

	public int getHitsPeriod2()
	{
		return this.hitsPeriod2;
	}

	public int getHitsPeriod1()
	{
		return this.hitsPeriod1;
	}

	public int getTotalHits()
	{
		return this.totalHits;
	}

	public String getPopularity()
	{
		return this.popularity;
	}

	public String getGifImageFilePath() 
	{
		// An empty id returns an empty path without asking the advertisement manager.
		if(this.id.equals(""))
			return "";
		
		return ServerContext.getAdvertisementManager().getAdvertisement(this.id).getGifImageFilePath();
	}

	public String getSwfImageFilePath() 
	{
		if(this.id.equals(""))
			return "";

		return ServerContext.getAdvertisementManager().getAdvertisement(this.id).getSwfImageFilePath();
	}

	public boolean getNoGifImage()
	{
		// Reads the flag from the stored advertisement with this id, not from the uploaded file
		// fields.
		return ServerContext.getAdvertisementManager().getAdvertisement(this.id).isNoGifImage();
	}

	public boolean getNoSwfImage()
	{
		return ServerContext.getAdvertisementManager().getAdvertisement(this.id).isNoSwfImage();
	}

	public String getEncodedLink()
	{
		return ServerContext.getAdvertisementManager().getAdvertisement(this.id).getEncodedLink();
	}
	
	public String getRawLink()
	{
		return ServerContext.getAdvertisementManager().getAdvertisement(this.id).getRawLink();
	}

	public Object[] getAdGroups()
	{
		// Collection.toArray returns a new array, so the page iterates a snapshot, and changes to
		// it do not touch the form's collection.
		return this.adGroups.toArray();
	}

	public void setAdGroups(Collection<AdGroupBean> adGroups)
	{
		this.adGroups = adGroups;
	}

	@Override
	public void setCloseForm(boolean closeForm)
	{
		this.closeForm = closeForm;
	}

	@Override
	public boolean getCloseForm()
	{
		return this.closeForm;
	}
 
 	public void setCount(int count)
 	{
 		this.count = count;
 	}
 	
 	public int getCount()
 	{
 		return this.count;
 	}
}
