package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;

public class UrlList implements IList
{
    private List<Url> urls = new List<Url>();

    /// <summary>
    /// Gets or sets profile website.
    /// </summary>
    public String getProfile()
    {
        for (Url url : (Iterable<Url>) this)
        {
            if (UrlCategory.op_Equality(url.getCategory(), UrlCategory.getProfile())
                    && url.getPrefered())
            {
                return url.getHref();
            }
        }
        return null;
    }

    /// <summary>
    /// Gets or sets profile website.
    /// </summary>
    public void setProfile(String value)
    {
        Url url = new Url();
        url.setCategory(UrlCategory.getProfile());
        url.setHref(value);
        url.setPrefered(true);
        add(url);
    }

    /// <summary>
    /// Gets or sets home web page.
    /// </summary>
    public String getHomePage()
    {
        for (Url url : (Iterable<Url>) this)
        {
            if (UrlCategory.op_Equality(url.getCategory(), UrlCategory.getHome())
                    && url.getPrefered())
            {
                return url.getHref();
            }
        }
        return null;
    }

    /// <summary>
    /// Gets or sets home web page.
    /// </summary>
    public void setHomePage(String value)
    {
        Url url = new Url();
        url.setCategory(UrlCategory.getHome());
        url.setHref(value);
        url.setPrefered(true);
        add(url);
    }

    /// <summary>
    /// Gets or sets business web page.
    /// </summary>
    public String getBusinessHomePage()
    {
        for (Url url : (Iterable<Url>) this)
        {
            if (UrlCategory.op_Equality(url.getCategory(), UrlCategory.getWork())
                    && url.getPrefered())
            {
                return url.getHref();
            }
        }
        return null;
    }

    /// <summary>
    /// Gets or sets business web page.
    /// </summary>
    public void setBusinessHomePage(String value)
    {
        Url url = new Url();
        url.setCategory(UrlCategory.getWork());
        url.setHref(value);
        url.setPrefered(true);
        add(url);
    }

    /// <summary>
    /// Gets or sets FTP web page.
    /// </summary>
    public String getFtp()
    {
        for (Url url : (Iterable<Url>) this)
        {
            if (UrlCategory.op_Equality(url.getCategory(), UrlCategory.getFtp())
                    && url.getPrefered())
            {
                return url.getHref();
            }
        }
        return null;
    }

    /// <summary>
    /// Gets or sets FTP web page.
    /// </summary>
    public void setFtp(String value)
    {
        Url url = new Url();
        url.setCategory(UrlCategory.getFtp());
        url.setHref(value);
        url.setPrefered(true);
        add(url);
    }

    /// <summary>
    /// Gets or sets blog web page
    /// </summary>
    public String getBlog()
    {
        for (Url url : (Iterable<Url>) this)
        {
            if (UrlCategory.op_Equality(url.getCategory(), UrlCategory.getBlog())
                    && url.getPrefered())
            {
                return url.getHref();
            }
        }
        return null;
    }

    /// <summary>
    /// Gets or sets blog web page
    /// </summary>
    public void setBlog(String value)
    {
        Url url = new Url();
        url.setCategory(UrlCategory.getBlog());
        url.setHref(value);
        url.setPrefered(true);
        add(url);
    }

    /// <summary>
    /// Adds Url to list
    /// </summary>
    /// <param name="value">Url object</param>
    /// <returns>Position of the added Url</returns>
    public int add(Object value)
    {
        Url url = (Url)value;
        if (url.getPrefered())
        {
            for (Url url1 : this.urls)
            {
                if (UrlCategory.op_Equality(url1.getCategory(), url.getCategory()))
                {
                    url1.setPrefered(false);
                }
            }
        }
        this.urls.add(url);
        return (this.urls.size() - 1);
    }

    /// <summary>
    /// Adds Url to list
    /// </summary>
    /// <param name="value">Url object</param>
    public void add(Url value)
    {
        add((Object) value);
    }

    /// <summary>
    /// Inserts Url to list at specified position
    /// </summary>
    /// <param name="index">Insert position</param>
    /// <param name="value">Url object</param>
    public void insert(int index, Object value)
    {
        insert(index, (Url)value);
    }

    /// <summary>
    /// Inserts Url to list at specified position
    /// </summary>
    /// <param name="index">Insert position</param>
    /// <param name="value">Url object</param>
    public void insert(int index, Url value)
    {
        if (value.getPrefered())
        {
            for (Url url : this.urls)
            {
                if (UrlCategory.op_Equality(url.getCategory(), value.getCategory()))
                {
                    url.setPrefered(false);
                }
            }
        }
        this.urls.insertItem(index, value);
    }

    /// <summary>
    /// Sets Url object
    /// </summary>
    /// <param name="index">Position</param>
    /// <param name="value">Url object</param>
    @Override
    public void set_Item(int index, Object value)
    {
        Url url = (Url)value;
        if (url.getPrefered())
        {
            for (Url url1 : this.urls)
            {
                if (UrlCategory.op_Equality(url1.getCategory(), url.getCategory()))
                {
                    url1.setPrefered(false);
                }
            }
        }
        this.urls.set_Item(index, url);
    }

    /// <summary>
    /// Gets Url object
    /// </summary>
    /// <param name="index">Url position</param>
    @Override
    public Url get_Item(int index)
    {
        return this.urls.get_Item(index);
    }

    /// <summary>
    /// Sets Url object
    /// </summary>
    /// <param name="index">Position</param>
    /// <param name="value">Url object</param>
    public void set_Item(int index, Url value)
    {
        if (value.getPrefered())
        {
            for (Url url : this.urls)
            {
                if (UrlCategory.op_Equality(url.getCategory(), value.getCategory()))
                {
                    url.setPrefered(false);
                }
            }
        }
        this.urls.set_Item(index, value);
    }

    /// <summary>
    /// Checks Url object
    /// </summary>
    /// <param name="value">Url object</param>
    @Override
    public boolean contains(Object value)
    {
        return this.urls.containsItem((Url)value);
    }

    /// <summary>
    /// Checks Url object
    /// </summary>
    /// <param name="value">Url object</param>
    public boolean contains(Url value)
    {
        return this.urls.containsItem(value);
    }

    /// <summary>
    /// Clears the list
    /// </summary>
    @Override
    public void clear()
    {
        this.urls.clear();
    }

    /// <summary>
    /// Gets position index of Url object
    /// </summary>
    /// <param name="value">Url object</param>
    @Override
    public int indexOf(Object value)
    {
        return this.urls.indexOf((Url)value);
    }

    /// <summary>
    /// Gets position index of Url object
    /// </summary>
    /// <param name="value">Url object</param>
    public int indexOf(Url value)
    {
        return this.urls.indexOf(value);
    }

    /// <summary>
    /// Removes Url object
    /// </summary>
    /// <param name="value">Url object</param>
    public void remove(Object value)
    {
        this.urls.removeItem((Url)value);
    }

    /// <summary>
    /// Removes Url object
    /// </summary>
    /// <param name="value">Url object</param>
    public void remove(Url value)
    {
        this.urls.removeItem(value);
    }

    /// <summary>
    /// Removes Url object at specified position
    /// </summary>
    /// <param name="index">Position</param>
    @Override
    public void removeAt(int index)
    {
        this.urls.removeAt(index);
    }

    /// <summary>
    /// Gets a value indicating whether the list is read-only
    /// </summary>
    @Override
    public boolean isReadOnly()
    {
        return this.urls.isReadOnly();
    }

    /// <summary>
    /// Gets a value indicating whether the list has a fixed size
    /// </summary>
    @Override
    public boolean isFixedSize()
    {
        return this.urls.isFixedSize();
    }

    /// <summary>
    /// Copies the Url list to an array, starting at the specified index of the target array
    /// </summary>
    /// <param name="array">Destination array</param>
    /// <param name="index">Position</param>
    @Override
    public void copyTo(Array array, int index)
    {
        this.urls.copyTo(array, index);
    }

    /// <summary>
    /// Copies the Url list to an array, starting at the specified index of the target array
    /// </summary>
    /// <param name="array">Destination array</param>
    /// <param name="index">Position</param>
    public void copyTo(Url[] array, int index)
    {
        this.urls.copyToTArray(array, index);
    }

    /// <summary>
    /// Gets the number of elements contained in the Url list
    /// </summary>
    @Override
    public int size()
    {
        return this.urls.size();
    }

    @Override
    public Object getSyncRoot()
    {
        return this.urls.getSyncRoot();
    }

    @Override
    public boolean isSynchronized()
    {
        return this.urls.isSynchronized();
    }

    @Override
    public IEnumerator iterator()
    {
        return this.urls.iterator();
    }
    
    @Override
    public int addItem(Object o) 
    {
        add((Url)o);
        return this.urls.indexOf(o);
    }

    @Override
    public void removeItem(Object o) 
    {
        remove(o);
    }

    @Override
    public void insertItem(int i, Object o) 
    {
        insert(i, (Url)o);
    }

}
