/*
 * Log message with a numeric type code taken from the constants below, delivered to
 * PoolLogInfoListener.
 */
package com.zaldavan.javax.sql.connectionpool;

public class PoolLogInfoEvent
{
    public final static int DEBUG_CHECK_RESOURCE  = 0;
    public final static int DEBUG_GET_CONNECTION  = 1;
    public final static int INFO_CHECK_RESOURCE   = 2;
    public final static int INFO_GET_CONNECTION   = 3;
    public final static int INFO_CREATE_CONNECTION= 4;
    public final static int ERROR_CLOSE_CONNECTION= 6;
    public final static int ERROR_CREATE_CONNECTION= 5;

    /**
     * Stays -1 when the one-argument constructor is used.
     */
    private int    type = -1;
    private String info = "";

  protected PoolLogInfoEvent(String info)
  {
      this.info = info;
    }
  protected PoolLogInfoEvent(int type,String info)
  {
      this.type = type;
      this.info = info;
  }
  public int getType()
  {
      return this.type;
  }
  public String getInfo()
  {
      return this.info;
  }
}
