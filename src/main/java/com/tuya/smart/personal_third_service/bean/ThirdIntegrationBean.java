package com.tuya.smart.personal_third_service.bean;

/**
 * An integration as the cloud lists it: the same fields as the service row it becomes.
 */
public class ThirdIntegrationBean extends SingleServiceBean {
}
