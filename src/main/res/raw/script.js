$(function () {
  $('#status').text('本地服务运行中').addClass('ok');
  $('#address').text(location.host);
});
