/*
 * Holds a name, numeric value, text content and type, default 0.
 */
package com.quarero.gac.passengercar.bean;

public class CommonItemVo {

        public String name;
        public double value;
        public String content;
        public int type = 0;

}
