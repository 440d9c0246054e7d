/*
 * Mutable list row holding three strings and two ints, where sortOrder and type are separate
 * fields with their own getters and setters.
 */
package app.user.model;

public class ListItemModel
	{

	public String summary,title,subtitle;
	public int sortOrder,type;


	public ListItemModel(int type)
		{
		// The argument goes into sortOrder, not type; type stays 0 and title, summary and subtitle
		// stay null until their setters run.
		this.title = title;
		this.sortOrder = type;
		}

	/**
	 * The order set in the constructor or by setSortOrder.
	 */
	public int getSortOrder()
		{
		return sortOrder;
		}

	public String getSummary()
		{
		return summary;
		}

	public String getTitle()
		{
		return title;
		}

	public int getType()
		{
		return type;
		}

	public String getSubtitle()
		{
		return subtitle;
		}

	public void setSummary(String summary)
		{
		this.summary = summary;
		}

	@Override
	public void finalize() throws Throwable
		{
		super.finalize();
		}

	public void setTitle(String title)
		{
		this.title = title;
		}

	public void setType(int type)
		{
		this.type = type;
		}

	public void setSortOrder(int sortOrder)
		{
		this.sortOrder = sortOrder;
		}

	public void setSubtitle(String subtitle)
		{
		this.subtitle = subtitle;
		}
	}
