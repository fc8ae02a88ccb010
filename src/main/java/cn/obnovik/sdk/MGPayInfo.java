/*
 * Parses a pipe-separated payment string into order fields and builds the order-creation URL from
 * them. The constructor only stores the string; parseArgs must run before the getters return
 * parsed values, and setDebug must come before parseArgs for the debug dump to print. Setters
 * change single fields afterwards. customInfo may pack two values separated by !#!, read back by
 * getAppExt1 and getAppExt2.
 */
package cn.obnovik.sdk;

import android.util.Log;

public class MGPayInfo
{
	public String getOrderUrl(String time)
	{
		// The host comes from the system property mg.pay_host when set; an unparsed serverId,
		// productId or roleId appears as the text null.
		return System.getProperty("mg.pay_host","http://pay.example")+"/gate/create.do?sid="+time+"&serverid="+this.getServerId()+"&itemid="+this.getProductId()+"&gamerid="+this.getRoleId();
	}
	
	private String args;
	private int money;
	private long moneyFen;
	private String roleId;
	private String roleName;
	private String grade;
	private String customInfo;
	private String balance;
	private String gamerVip;
	private String partyName;
	private String serverName;
	private String gameName;
	private String productName;
	private String productId;
	private String serverId;
	private String exchangeRatio;
	private String unit;
	private String notifyUrl;
	private boolean hasNotifyUrl=false;
	private boolean isDebug;

	public String getAppExt1()
	{
		String str="";
		try
		{
			// "a!#!b" gives "a"; a null customInfo throws inside the try and leaves the empty
			// string.
			str=customInfo.split("!#!")[0];
		}
		catch(Exception e)
		{
			
		}
		return str;
	}
	
	public String getAppExt2()
	{
		String str="";
		try
		{
			// "a!#!b" gives "b"; "a" alone has no index 1, so the empty string is returned.
			str=customInfo.split("!#!")[1];
		}
		catch(Exception e)
		{
			
		}
		return str;
	}
	

	public String getBalance()
	{
		return balance;
	}


	public String getCustomInfo()
	{
		try
		{
			// Overwrites the field with its first !#! part, so after this call getAppExt2 returns
			// the empty string.
			this.customInfo=this.customInfo.split("!#!")[0];
		}
		catch(Exception e)
		{
			
		}
		return customInfo;
	}

	public String getExchangeRatio()
	{
		return exchangeRatio;
	}

	public String getGameName()
	{
		return gameName;
	}


	public String getGamerVip()
	{
		return gamerVip;
	}

	public String getGrade()
	{
		return grade;
	}

	public int getMoney()
	{
		return money;
	}


	public Long getMoneyFen()
	{
		return moneyFen;
	}

	public String getNotifyUrl()
	{
		return notifyUrl;
	}

	public String getPartyName()
	{
		return partyName;
	}

	public String getProductId()
	{
		return productId;
	}

	public String getProductName()
	{
		return productName;
	}

	public String getRoleId()
	{
		return roleId;
	}

	public String getRoleName()
	{
		return roleName;
	}

	public String getServerId()
	{
		return serverId;
	}

	public String getServerName()
	{
		return serverName;
	}


	public String getUnit()
	{
		return unit;
	}
	
	public void parseArgs()
	{
		// String.split drops trailing empty parts, so "...|x|" loses its final empty field and the
		// length check below sees fewer parts.
		String[] argArray=this.args.split("\\|");
		try
		{
			// Indexes 3 to 17 are read in order. With fewer parts, the out-of-bounds exception
			// stops at the missing index, leaving earlier fields set and later ones, moneyFen
			// included, unchanged; a non-numeric index 3 stops before any field is set.
			this.money=Integer.parseInt(argArray[3]);
			this.roleId=argArray[4];
			this.roleName=argArray[5];
			this.grade=argArray[6];
			this.customInfo=argArray[7];
			this.balance=argArray[8];
			this.gamerVip=argArray[9];
			this.partyName=argArray[10];
			this.serverName=argArray[11];
			this.gameName=argArray[12];
			this.productName=argArray[13];
			this.productId=argArray[14];
			this.serverId=argArray[15];
			this.exchangeRatio=argArray[16];
			this.unit=argArray[17];
			// Yuan to fen in long arithmetic, so large amounts cannot overflow int: money 6 gives
			// 600.
			this.moneyFen=this.money*100l;
		}
		catch(Exception e)
		{
			Log.d("mobobase","付款参数有误："+this.args);
		}

		// Logged whether or not debug is on.
		Log.d("mobobase","isDebug in mgpayinfo:"+this.isDebug);
		if(this.isDebug)
		{
			
			Log.d("mobobase","args:"+this.args);
			Log.d("mobobase","money(钱，单位元)[3]:"+this.money);
			Log.d("mobobase","roleId(角色id)[4]:"+this.roleId);
			Log.d("mobobase","roleName(角色名)[5]:"+this.roleName);
			Log.d("mobobase","grade(等级)[6]:"+this.grade);
			Log.d("mobobase","customInfo(自定义信息，360的话app_ext1和app_ext2请用!#!隔开)[7]:"+this.customInfo);
			Log.d("mobobase","balance(目测只有小米有，给的注视是：用户余额。详情参见小米在线版文档2.1.4.3)[8]:"+this.balance);
			Log.d("mobobase","gamerVip(vip等级)[9]:"+this.gamerVip);
			Log.d("mobobase","partyName(工会帮派)[10]:"+this.partyName);
			Log.d("mobobase","serverName(所在服务器)[11]:"+this.serverName);
			Log.d("mobobase","gameName(游戏名)[12]:"+this.gameName);
			Log.d("mobobase","productName(商品名)[13]:"+this.productName);
			Log.d("mobobase","productId(商品Id)[14]:"+this.productId);
			Log.d("mobobase","serverId(服务器Id)[15]:"+this.serverId);
			Log.d("mobobase","exchangeRatio(汇率)[16]:"+this.exchangeRatio);
			Log.d("mobobase","unit(单位)[17]:"+this.unit);
			
			Log.d("mobobase","Qihoo => app_ext1:"+this.getAppExt1());
			Log.d("mobobase","Qihoo => app_ext2:"+this.getAppExt2());
		}
		
		// Exactly 19 parts means index 18 carries the notify URL; any other count leaves
		// hasNotifyUrl as it was.
		if(argArray.length==19)
		{
			this.hasNotifyUrl=true;
			this.notifyUrl=argArray[18];
			if(this.isDebug)
			{
				Log.d("mobobase","发现notifyUrl");
				Log.d("mobobase","hasNotifyUrl=true");
				Log.d("mobobase","notifyUrl(付款回调地址)[15]:"+this.notifyUrl);
			}
			
		}
	}
	
	/**
	 * Stores args only; nothing is parsed until parseArgs runs.
	 */
	public MGPayInfo(String args){
		this.args=args;
	}
	public boolean isDebug()
	{
		return isDebug;
	}
	public boolean isHasNotifyUrl()
	{
		return hasNotifyUrl;
	}
	public void setBalance(String balance)
	{
		this.balance = balance;
	}
	public void setCustomInfo(String customInfo)
	{
		this.customInfo = customInfo;
	}
	public void setDebug(boolean isDebug)
	{
		Log.d("mobobase","setDebug:"+isDebug);
		this.isDebug = isDebug;
	}

	public void setExchangeRatio(String exchangeRatio)
	{
		this.exchangeRatio = exchangeRatio;
	}
	public void setGameName(String gameName)
	{
		this.gameName = gameName;
	}
	public void setGamerVip(String gamerVip)
	{
		this.gamerVip = gamerVip;
	}
	public void setGrade(String grade)
	{
		this.grade = grade;
	}
	public void setHasNotifyUrl(boolean hasNotifyUrl)
	{
		this.hasNotifyUrl = hasNotifyUrl;
	}
	public void setMoney(int money)
	{
		this.money = money;
	}
	
	/**
	 * setMoney does not update this value; parseArgs is the only place that sets money and
	 * moneyFen together.
	 */
	public void setMoneyFen(Long moneyFen)
	{
		this.moneyFen = moneyFen;
	}
	
	public void setNotifyUrl(String notifyUrl)
	{
		this.notifyUrl = notifyUrl;
	}

	public void setPartyName(String partyName)
	{
		this.partyName = partyName;
	}

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public void setServerId(String serverId)
	{
		this.serverId = serverId;
	}
	
	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}
}
