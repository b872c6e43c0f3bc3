package com.zenvonex.pavo.doctor.entity;

/**
 * 服务设置
 * 
 * freeConsultation 免费咨询数 extraResource 额外资源数
 *
 */
public class ServicesSetting {
	/**
	 * Public ints read 0 when never assigned, so zero also means unset.
	 */
	public int freeConsultation;
	public int extraResource;
}
