/*
 * Loads the recipe asset into the static arrays in MyData and provides shared Activity helpers for
 * navigation, window setup and three dialogs. getHealthContent must run before any screen reads
 * the MyData arrays, because until then they are null. The other methods use only their arguments
 * and the constant texts in MyData. A single shared instance is created lazily by getTools.
 */
package com.evberio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evberio.data.MyData;

import java.io.IOException;
import java.io.InputStream;

/**
 * 工具类，属于单例模式
 *
 */
public class Tools 
{
	public static Tools tools=null;
	private Tools(){}
	/**
	 * 获取工具类的实例
	 * @return
	 */
	public static Tools getTools()
	{
		// The instance is created on the first call, and later calls return that same object.
		if(tools==null)
		{
			tools=new Tools();
		}
		return tools;
	}
	
	/**
	 * 读取assets目录下的药膳文件，并拆分到MyData的各个分类中
	 * @param context
	 */
	public void getHealthContent(Context context)
	{
		InputStream is=null;
		try 
		{
			// The asset holds all six categories as one text: each begins with a ￥-prefixed
			// marker, and their entries are separated by ×.
			is=context.getAssets().open("yaoshan.dat");
			// The buffer is sized from available() before reading, and the loop below copies each
			// chunk of up to 1024 bytes at offset index.
			byte[] buffer=new byte[is.available()];
			byte[] b=new byte[1024];
			int index=0;
			int count=-1;
			while((count=is.read(b))>0)
			{
				System.arraycopy(b,0,buffer,index,count);
				index+=count;
			}
		
			// Trimming and turning CRLF into LF happen before any marker search, so entry text has
			// uniform line breaks.
			String content=new String(buffer,"UTF-8").trim();
			content = content.replace("\r\n", "\n");
			//女性药膳
			int start=content.indexOf("￥女性药膳：");
			// Each section runs from the end of its own marker to the start of the next marker.
			// The markers must therefore appear in this order. If one is missing, indexOf returns
			// -1 and substring throws. The catch below then stops parsing, so the arrays for later
			// categories keep their earlier values.
			int end=content.indexOf("￥儿科药膳：");
			String subContent=content.substring(start+"￥女性药膳：".length(),end);
			// Worked example: the section text "A：x×B：y" splits into {"A：x","B：y"}, which gives
			// the titles {"A","B"}.
			MyData.nvxingYaoShan_content=subContent.split("×");
			MyData.nvxingYaoShan_titles=new String[MyData.nvxingYaoShan_content.length];
			for(int i=0;i<MyData.nvxingYaoShan_content.length;i++)
			{
				String str=MyData.nvxingYaoShan_content[i];
				// A title is set only when the full-width colon occurs after position 0. An entry
				// with no colon, or one that starts with a colon, keeps a null title.
				if(str.indexOf("：")>0)
				{
					MyData.nvxingYaoShan_titles[i]=str.substring(0,str.indexOf("："));		
				}
			}
			//儿科药膳
			start=content.indexOf("￥儿科药膳：");
			end=content.indexOf("￥妇科药膳：");
			subContent=content.substring(start+"￥儿科药膳：".length(),end);
			MyData.xiaoerYaoShan_content=subContent.split("×");
			MyData.xiaoerYaoShan_titles=new String[MyData.xiaoerYaoShan_content.length];
			for(int i=0;i<MyData.xiaoerYaoShan_content.length;i++)
			{
				String str=MyData.xiaoerYaoShan_content[i];
				if(str.indexOf("：")>0)
				{
					MyData.xiaoerYaoShan_titles[i]=str.substring(0,str.indexOf("："));		
				}
			}
			//妇科药膳
			start=content.indexOf("￥妇科药膳：");
			end=content.indexOf("￥内科药膳：");
			subContent=content.substring(start+"￥妇科药膳：".length(),end);
			MyData.fukeYaoShan_content=subContent.split("×");
			MyData.fukeYaoShan_titles=new String[MyData.fukeYaoShan_content.length];
			for(int i=0;i<MyData.fukeYaoShan_content.length;i++)
			{
				String str=MyData.fukeYaoShan_content[i];
				if(str.indexOf("：")>0)
				{
					MyData.fukeYaoShan_titles[i]=str.substring(0,str.indexOf("："));		
				}
			}
			//内科药膳
			start=content.indexOf("￥内科药膳：");
			end=content.indexOf("￥外科药膳：");
			subContent=content.substring(start+"￥内科药膳：".length(),end);
			MyData.neikeYaoShan_content=subContent.split("×");
			MyData.neikeYaoShan_titles=new String[MyData.neikeYaoShan_content.length];
			for(int i=0;i<MyData.neikeYaoShan_content.length;i++)
			{
				String str=MyData.neikeYaoShan_content[i];
				if(str.indexOf("：")>0)
				{
					MyData.neikeYaoShan_titles[i]=str.substring(0,str.indexOf("："));		
				}
			}
			//外科药膳：
			start=content.indexOf("￥外科药膳：");
			end=content.indexOf("￥老年药膳：");
			subContent=content.substring(start+"￥外科药膳：".length(),end);
			MyData.waikeYaoShan_content=subContent.split("×");
			MyData.waikeYaoShan_titles=new String[MyData.waikeYaoShan_content.length];
			for(int i=0;i<MyData.waikeYaoShan_content.length;i++)
			{
				String str=MyData.waikeYaoShan_content[i];
				if(str.indexOf("：")>0)
				{
					MyData.waikeYaoShan_titles[i]=str.substring(0,str.indexOf("："));		
				}
			}
			//老年药膳
			start=content.indexOf("￥老年药膳：");
			// The last category has no following marker, so its section runs to the end of the
			// text.
			subContent=content.substring(start+"￥老年药膳：".length());
			MyData.laonianYaoShan_content=subContent.split("×");
			MyData.laonianYaoShan_titles=new String[MyData.laonianYaoShan_content.length];
			for(int i=0;i<MyData.laonianYaoShan_content.length;i++)
			{
				String str=MyData.laonianYaoShan_content[i];
				if(str.indexOf("：")>0)
				{
					MyData.laonianYaoShan_titles[i]=str.substring(0,str.indexOf("："));		
				}
			}
		} 
		catch (Exception e) 
		{
			// A read or parse failure is only printed. Arrays assigned before the failure keep
			// their new values.
			e.printStackTrace();
		}
		finally
		{
			try 
			{
				// The finally block closes the stream on both the success and the failure path.
				if(is!=null)
				{
					is.close();
					is=null;
				}
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * 跳转界面
	 * @param context
	 * @param clz
	 */
	public  void goToUI(Context context,Class<?> clz,Bundle b)
	{
		Intent intent=new Intent(context, clz);
		// The Bundle is optional, and a null value starts the target with no extras.
		if(b!=null)
		{
			intent.putExtras(b);
		}
		context.startActivity(intent);
	}
	
	/**
	 * 设置全屏
	 * @param activity
	 */
	public  void setFullScreen(Activity activity)
	{
		// Android requires requestWindowFeature to be called before the Activity sets its content
		// view, so callers must invoke this first.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * 设置无标题
	 * @param activity
	 */
	public  void setNoTitleScreen(Activity activity)
	{	
		// Same ordering rule: call this before setting the content view.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);	
	}
	
	/**
	 * 退出应用程序
	 */
	public void exitApp(final Activity activity)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		builder.setTitle("退出程序");
		builder.setMessage("你确定要退出程序吗？");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				  dialog.dismiss();
				  // Confirming closes only the given Activity, by dismissing the dialog and then
				  // calling finish on it.
				  activity.finish();
			}
		});
		builder.show();
	}
	/**
	 * 帮助
	 */
	public void help(Activity activity)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		builder.setTitle("帮助");
		// The help dialog shows the fixed help text from MyData and has a single cancel button.
		builder.setMessage(MyData.help);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		builder.show();
	}
	/**
	 * 关于
	 */
	public void about(Activity activity)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		builder.setTitle("说明");
		
		TextView tv=new TextView(activity);
		// Auto-linking makes the web address in the about text clickable, so it is shown in a
		// custom TextView instead of as the dialog message.
		tv.setAutoLinkMask(Linkify.EMAIL_ADDRESSES |Linkify.PHONE_NUMBERS 
				| Linkify.WEB_URLS|Linkify.MAP_ADDRESSES);
		tv.setTextSize(20);
		tv.setText(MyData.about);
		builder.setView(tv);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		builder.show();
	}

}
