/*
 * Four public String fields, Serializable so the object can go through Java serialization.
 */
package com.quarero.gac.passengercar.bean;

import java.io.Serializable;

public class JGModel implements Serializable{
    public String title;
    public String iconUrl;
    public String type;
    public String target;
}
