/*
 * Carries the page and source the user came from to the next page.
 */
package cn.talmevo.common.bean;

import java.io.Serializable;

/**
 * What one page hands the next under the intent extra "transmit_model": where the user came from.
 */
public class TransmitModel implements Serializable {
    public String fromPage;
    public String fromSource;
}
