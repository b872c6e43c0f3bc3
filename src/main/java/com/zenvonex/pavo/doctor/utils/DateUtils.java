/*
 * Static helpers that turn a Date into a weekday name from a caller-supplied array, or into
 * strings for the first or last day of its month, a year-month-day date, or a month-day-weekday
 * label. getWeekDay and format only forward to these.
 */
package com.zenvonex.pavo.doctor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static String getWeekName(Date date,String [] weekName ){

		Calendar c=Calendar.getInstance();
		c.setTime(date);
		
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so weekName needs seven entries starting
		// with Sunday; a Monday gives 2 and reads index 1.
		String tempStr=String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		if(Integer.parseInt(tempStr)>=1&&Integer.parseInt(tempStr)<=7){
			return weekName[Integer.parseInt(tempStr)-1];
		}else{
			return " ";
		}
	}
	
	/** 同 getWeekName */
	public static String getWeekDay(Date date, String[] weekName) {
		return getWeekName(date, weekName);
	}

	/** 同 formatDate */
	public static String format(Date date, int type) {
		return formatDate(date, type);
	}

	/**type 1-按月的开始时间计算 2-按月的截止时间计算 default-天的时间*/
    public static String formatDate(Date date,int type){
    	SimpleDateFormat format = new SimpleDateFormat("MM月dd日   EEE");
        SimpleDateFormat yearMonthformat = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat yearMonthDayformat = new SimpleDateFormat("yyyy-MM-dd");
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(date);
    	if (1 == type)
    		return yearMonthformat.format(date) + "-" + "01";
    	else if (2 == type) {
    		 // 获取当前月最后一天
            int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // 设置日历中月份的最大天数
            calendar.set(Calendar.DAY_OF_MONTH, lastDay);
            // 格式化日期
            SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
            // A date in a 30-day month is moved to day 30 before formatting.
            String last = sp.format(calendar.getTime());
            return last;
    	} else if (3 == type) {
    		return yearMonthDayformat.format(date);
    	}
    	// Any type other than 1, 2 or 3 uses this pattern, whose weekday text follows the default
    	// locale.
    	return format.format(date);
    } 
	
}
