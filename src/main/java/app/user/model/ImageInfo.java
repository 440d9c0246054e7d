/*
 * Mutable image record holding a URL with its width and height; fields are public and also
 * reachable through getters and setters.
 */
package app.user.model;

/**
 * 描述: 图片信息实体类
 */
public class ImageInfo {

	public String url;
	public int width;
	public int height;

	public ImageInfo(String url, int width,int height){
		
		this.url = url;
		
		this.width = width;
		
		this.height = height;
		
	}
	
	public int getHeight(){
		
		return height;
	}
	
	public String getUrl(){
		
		return url;
	}
	
	
	public int getWidth(){
		
		return width;
	}
	
	public void setHeight(int height){
		
		this.height=height;
	}
	
	
	public void setUrl(String url){
		
		this.url=url;
		
	}
	
	public void setWidth(int width){
		this.width=width;
	}
	
	
	@Override
	public String toString() {

		// Fields are printed with no separators and height lacks "=", e.g.
		// url=a.pngwidth=10height20.
		return "image---->>"+"url="+url+"width="+width+"height"+height;
		
	}
}
