/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.brivotro.lease.entity;

public class RL_ViolationListEntity {
}
